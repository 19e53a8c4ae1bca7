/*
 * Confirm-dialog result handler: on true it stores the change-password text for the device and
 * shows a sent notice; false does nothing.
 */
package com.draretor.remote.ui.home.settings

import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo

class ChangePasswordCallback(
    private val fragment: SettingsFragment,
    private val device: DeviceInfo

) : (Boolean) -> Unit {
    override fun invoke(isSubmit: Boolean) {
        if(isSubmit) {
            // device.name must be non-null, or !! throws.
            fragment.viewModel.storeMessage(device.name!!, fragment.getString(R.string.change_device_password))
            fragment.showMessage(fragment.getString(R.string.change_password_sent))
        }
    }
}
