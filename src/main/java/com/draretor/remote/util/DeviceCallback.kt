/*
 * Declares callbacks raised for a DeviceInfo item, where setDefault and showOnMap also receive its
 * position.
 */
package com.draretor.remote.util

import com.draretor.remote.data.local.database.entities.DeviceInfo

interface DeviceCallback {
    fun setAdmin(device: DeviceInfo)
    fun setDefault(device: DeviceInfo, position: Int)
    fun onDelete(device: DeviceInfo)
    fun config(device: DeviceInfo)
    fun showOnMap(device: DeviceInfo, position: Int)
}
