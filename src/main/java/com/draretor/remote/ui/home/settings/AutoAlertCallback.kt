/*
 * Applies a submitted automatic-command schedule through the fragment's view model, then either
 * schedules an alarm and records its time or cancels the alarm.
 */
package com.draretor.remote.ui.home.settings

import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting
import com.draretor.remote.util.AutoCommandCallback
import com.draretor.remote.util.ContextUtils.cancelAlarm
import com.draretor.remote.util.ContextUtils.setAlarm

class AutoAlertCallback(private val fragment: SettingsFragment) : AutoCommandCallback {
    override fun onSubmit(hour: Int, minute: Int, isActive: Boolean, devices: List<DeviceAndSetting>) {
        // Devices whose setting is null are dropped from the list.
        fragment.viewModel.updateSettingsList(devices.mapNotNull { it?.setting })
        fragment.viewModel.setActiveAutoCommand(isActive)
        // An inactive schedule or a setAlarm call returning false both lead to cancelAlarm.
        if(isActive && fragment.requireContext().setAlarm(hour, minute)) {
            // Not zero-padded, so hour 7 and minute 5 give "7:5".
            fragment.viewModel.setAlertTime("$hour:$minute")
        } else {
            fragment.requireContext().cancelAlarm()
        }
    }
}
