/*
 * Stores one app error with its message, time, and OS and app version numbers; errorId is the
 * manual key that LogDao deletes by.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_log_table")
data class AppLog(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "error_id")
    val errorId: Long = 0L,
    @ColumnInfo(name = "error_message")
    val errorMessage: String?,
    @ColumnInfo(name = "error_time")
    val errorTime: Long,
    @ColumnInfo(name = "os_version")
    val osVersion: Int,
    @ColumnInfo(name = "app_version")
    val appVersion: Int
)
