/*
 * Confirm-dialog result handler: on true it stores a speed-limit text carrying the chosen speed
 * and shows a sent notice.
 */
package com.draretor.remote.ui.home.settings

import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo

class SpeedLimitCallback(
    private val fragment: SettingsFragment,
    private val device: DeviceInfo,
    private val speed: Int

) : (Boolean) -> Unit {
    override fun invoke(isSubmit: Boolean) {
        if(isSubmit) {
            // With speed 60, the text is the allow_speed string followed by " 60".
            fragment.viewModel.storeMessage(device.name!!, fragment.getString(R.string.allow_speed) + " $speed")
            fragment.showMessage(fragment.getString(R.string.speed_control_sent))
        }
    }
}
