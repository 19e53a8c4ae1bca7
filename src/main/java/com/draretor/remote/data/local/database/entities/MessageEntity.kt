/*
 * Room row holding a message text, its device name and an isSend flag.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MessageEntity(
    var deviceName: String?,
    var message: String?,
    var isSend: Boolean
) {
    /**
     * Null lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var uid: Int? = null
}
