/*
 * On confirmation, puts the stop and move intervals into the current setting's syncInterval, calls
 * updateSetting, then stores the sync text and shows a notice.
 */
package com.draretor.remote.ui.home.settings

import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo

class SyncStopMoveCallback(
    private val fragment: SettingsFragment,
    private val intervalStop: String,
    private val intervalMove: String,
    private val device: DeviceInfo
) : (Boolean) -> Unit {
    override fun invoke(isSubmit: Boolean) {
        if(isSubmit) {
            // The two intervals are joined with a comma: stop "10" and move "5" give "10,5".
            fragment.curSetting?.syncInterval = "$intervalStop,$intervalMove"
            fragment.updateSetting()
            fragment.viewModel.storeMessage(device.name!!, fragment.getString(R.string.sync_device))
            fragment.showMessage(fragment.getString(R.string.sync_device_sent))
        }
    }
}
