/*
 * Confirm-dialog result handler: on true it stores the cancel-speed-limit text for the device and
 * shows a sent notice; false does nothing.
 */
package com.draretor.remote.ui.home.settings

import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo

class CancelSpeedLimitCallback(
    private val fragment: SettingsFragment,
    private val device: DeviceInfo
) : (Boolean) -> Unit {
    override fun invoke(isSubmit: Boolean) {
        if(isSubmit) {
            // device.name must be non-null, or !! throws.
            fragment.viewModel.storeMessage(device.name!!, fragment.getString(R.string.cancel_limit_speed))
            fragment.showMessage(fragment.getString(R.string.canceled_speed_control_sent))
        }
    }
}
