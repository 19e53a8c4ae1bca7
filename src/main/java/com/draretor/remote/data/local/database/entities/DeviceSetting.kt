/*
 * Room table holding one settings row per device; the imei string is the primary key, so each
 * device has at most one row, and the other columns start from these defaults.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DeviceSetting(
    @PrimaryKey val imei: String,
    var listenMode: Int = 0,
    var activeAlarm: Int = 1,
    var maxSpeed: Int = -1,
    var sensLevel: Int = 3,
    var tempSensLevel: Int = 3,
    var alarmVolume: Int = 10,
    var powerOn: Int = 0,
    var tempPassword: String = "",
    var tempSpeed: Int = -1,
    var alarmSound: String? = null,

    var syncInterval: String? = null,

    var autoActiveAlarm: Int = 0

)
