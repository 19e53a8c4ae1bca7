/*
 * On confirmation, puts the move interval into the current setting's syncInterval, calls
 * updateSetting, stores the sync text for the device and shows a notice.
 */
package com.draretor.remote.ui.home.settings

import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo

class SyncMoveCallback(
    private val fragment: SettingsFragment,
    private val intervalMove: String,
    private val device: DeviceInfo
) : (Boolean) -> Unit {
    override fun invoke(isSubmit: Boolean) {
        if(isSubmit) {
            // If curSetting is null the interval is not set, but updateSetting and the message
            // still run.
            fragment.curSetting?.syncInterval = intervalMove
            fragment.updateSetting()
            fragment.viewModel.storeMessage(
                device.name!!,
                fragment.getString(R.string.sync_device)
            )
            fragment.showMessage(fragment.getString(R.string.sync_device_sent))
        }
    }
}
