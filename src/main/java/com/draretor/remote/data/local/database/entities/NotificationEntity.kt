/*
 * Notification stored in notifications_table and read by Gson from the JSON keys id, title,
 * description and active.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "notifications_table")
data class NotificationEntity(
    @PrimaryKey @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("active") val active: Boolean,
) {
    /**
     * Being outside the constructor, isRead is left out of data-class equals, hashCode and copy,
     * so copying a notification resets it to false.
     */
    @ColumnInfo(name = "is_read")
    var isRead: Boolean = false
}
