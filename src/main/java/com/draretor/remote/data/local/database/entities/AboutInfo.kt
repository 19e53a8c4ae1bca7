/*
 * Holds a set of contact and link strings as one row, each defaulting to an empty string. The id
 * is declared in the class body, outside the constructor, so equals, hashCode and copy ignore it.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "about_info")
data class AboutInfo(
    @ColumnInfo(name = "telegram")
    var telegram:String? = "",
    @ColumnInfo(name = "telegramchannel")
    var telegramChannel:String? = "",
    @ColumnInfo(name = "website")
    var website:String? = "",
    @ColumnInfo(name = "tutorials")
    var tutorials:String? = "",
    @ColumnInfo(name = "whatsapp")
    var whatsapp:String? = "",
    @ColumnInfo(name = "call")
    var call:String? = ""
) {
    // Single-row table: the record always uses id 1
    @PrimaryKey(autoGenerate = false)
    var id:Int = 1
}
