/*
 * Listener that receives an hour, a minute, an active flag and the DeviceAndSetting list on
 * submit.
 */
package com.draretor.remote.util

import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting

interface AutoCommandCallback {
    fun onSubmit(hour: Int, minute: Int, isActive: Boolean, devices: List<DeviceAndSetting>)
}
