/*
 * Holds a device together with a changeable checked flag.
 */
package com.draretor.remote.ui.custom.dialogs.command

import com.draretor.remote.data.local.database.entities.DeviceInfo

data class DeviceItem(
    val device: DeviceInfo?,
    var isChecked : Boolean,
)
