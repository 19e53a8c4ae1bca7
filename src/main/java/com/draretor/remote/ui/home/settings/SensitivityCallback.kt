/*
 * Confirm-dialog result handler: on true it stores an impact-sensitivity text for the device and
 * shows a sent notice; false does nothing.
 */
package com.draretor.remote.ui.home.settings

import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.util.ContextUtils.levelToMsg

class SensitivityCallback(
    private val fragment: SettingsFragment,
    private val device: DeviceInfo,
    private val sensLevel: Int

) : (Boolean) -> Unit {
    override fun invoke(isSubmit: Boolean) {
        if(isSubmit) {
            fragment.viewModel.storeMessage(
                device.name!!,
                fragment.getString(R.string.impact_sensitivity) + " " + fragment.requireContext().levelToMsg(sensLevel)
            )
            fragment.showMessage(fragment.getString(R.string.sens_sent))
        }
    }
}
