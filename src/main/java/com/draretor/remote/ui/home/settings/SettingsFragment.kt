/*
 * Binds the settings screen to SettingsViewModel. The current device, its setting row, its model's
 * abilities and their SMS command bodies arrive through LiveData and are held in curDevice,
 * curSetting and commands. Each device item reads those fields when tapped, builds an SMS with
 * sendCommand and reacts to the send result: it either reverts a switch or records the command and
 * persists curSetting through updateSetting. Setting fields are changed in place on the held
 * object and reach storage only when updateSetting hands it back to the view model. App items
 * navigate, open dialogs or toggle preferences kept by the view model, and a logout emission hands
 * control to AuthActivity.
 */
package com.draretor.remote.ui.home.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.DeviceAbility
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.databinding.FragmentSettingsBinding
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.ui.custom.SettingItem
import com.draretor.remote.ui.custom.dialogs.ActionMessageDialog
import com.draretor.remote.ui.custom.dialogs.ChangeDefaultSimCardDialog
import com.draretor.remote.ui.custom.dialogs.ChangeLanguageDialog
import com.draretor.remote.ui.custom.dialogs.ChangePasswordDialog
import com.draretor.remote.ui.custom.dialogs.ImpactSensitivityDialog
import com.draretor.remote.ui.custom.dialogs.SoundDialog
import com.draretor.remote.ui.custom.dialogs.SpeedDialog
import com.draretor.remote.ui.custom.dialogs.SyncDeviceDialog
import com.draretor.remote.ui.custom.dialogs.command.AutoCommandDialog
import com.draretor.remote.ui.home.settings.geofence.GeofenceFragment
import com.draretor.remote.ui.home.settings.links.create.DeviceListAdapter
import com.draretor.remote.util.ActionMessageCallback
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.BiometricUtil
import com.draretor.remote.util.ChangeDefaultSimCardCallback
import com.draretor.remote.util.ChangeDevicePassCallback
import com.draretor.remote.util.ChangeLanguageCallback
import com.draretor.remote.util.ContextUtils.call
import com.draretor.remote.util.ContextUtils.checkPhoneStatePermission
import com.draretor.remote.util.ContextUtils.getRealPath
import com.draretor.remote.util.ContextUtils.levelToMsg
import com.draretor.remote.util.ContextUtils.openAutoStartPermission
import com.draretor.remote.util.ContextUtils.openLinkInBrowser
import com.draretor.remote.util.ContextUtils.sendMessage
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.ImpactSensitivityCallback
import com.draretor.remote.util.SoundCallback
import com.draretor.remote.util.SpeedCallback
import com.draretor.remote.util.SyncDeviceCallback
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import java.util.Locale

/**
 * The settings tab. The current device's SMS items are shown only for the abilities of its model,
 * in ability order; each sends the command body of that ability, with "space", "+", "pass" and
 * "value" filled in. The app's own settings and the links to the sub-screens follow.
 */
class SettingsFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window, for example from a late callback.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    val viewModel: SettingsViewModel by viewModels()

    /**
     * This is the same object the observer received; dialogs and send callbacks change its fields
     * in place, and updateSetting persists them.
     */
    var curSetting: DeviceSetting? = null
    private var curDevice: DeviceInfo? = null
    /**
     * Null until abilityCommands emits; until then every sendCommand reports a missing command.
     */
    private var commands: List<AbilityCommand>? = null
    private lateinit var deviceAdapter: DeviceListAdapter

    // The chosen file becomes the current device's alert sound if it has one of the allowed formats.
    private val pickSound = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val path = uri?.let { requireContext().getRealPath(it) } ?: return@registerForActivityResult
        if (DataUtils.isMatchFormat(path, AppConfig.ALARM_SOUND_FORMAT)) {
            curSetting?.alarmSound = path
            updateSetting()
        } else {
            showMessage(getString(R.string.setting_sound_format))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDeviceItems()
        initAppItems()
        initObserve()
    }

    /**
     * Built on each call from the current binding and keyed by the ability ids below, so it is
     * valid only while the view exists.
     */
    private fun abilityItems(): Map<Int, SettingItem> = mapOf(
        ALARM to binding.btnAlarm,
        CANCEL_HELP to binding.btnCancelHelp,
        LISTEN to binding.btnListen,
        DEVICE_STATUS to binding.btnDeviceStatus,
        SENSITIVITY to binding.btnSensShock,
        SPEED to binding.btnSpeed,
        SYNC to binding.btnSyncDevice,
        PASSWORD to binding.btnChangePassword,
        GEOFENCE to binding.btnGeofence,
    )

    private fun initDeviceItems() {
        deviceAdapter = DeviceListAdapter(requireContext(), android.R.layout.simple_list_item_1)
        binding.spCars.adapter = deviceAdapter
        // Picking a device in the spinner makes it the default one through onItemSelected.
        binding.spCars.onItemSelectedListener = this
        binding.fabCall.setOnClickListener { curDevice?.let { requireContext().call(it.phone) } }

        binding.btnAlarm.switch().setOnClickListener {
            // The switch has already toggled when the click arrives, so isChecked is the state the
            // user asked for.
            val on = binding.btnAlarm.switch().isChecked
            sendCommand(ALARM, if (on) "on_messagesend" else "off_messagesend") { sent ->
                if (sent) {
                    // The alarm flag is saved only after the SMS went out; a failed send puts the
                    // switch back instead.
                    curSetting?.activeAlarm = if (on) 1 else 0
                    updateSetting()
                    storeSent(if (on) R.string.alarm_on_command else R.string.alarm_off_command)
                } else {
                    binding.btnAlarm.setChecked(!on)
                }
            }
        }
        // The listen mode itself is stored when the device confirms (SmsService).
        binding.btnListen.switch().setOnClickListener {
            val on = binding.btnListen.switch().isChecked
            sendCommand(LISTEN, if (on) "on_messagesend" else "off_messagesend") { sent ->
                if (sent) storeSent(if (on) R.string.listen_on_command else R.string.listen_off_command)
                else binding.btnListen.setChecked(!on)
            }
        }
        // Uses the default command type messagesend with an empty value.
        binding.btnCancelHelp.setOnClickListener {
            sendCommand(CANCEL_HELP) { if (it) storeSent(R.string.setting_cancel_help) }
        }
        binding.btnDeviceStatus.setOnClickListener {
            sendCommand(DEVICE_STATUS) { if (it) storeSent(R.string.setting_device_status) }
        }
        // The chosen values wait in the setting's temp fields until the device confirms them.
        binding.btnSensShock.setOnClickListener {
            val device = curDevice ?: return@setOnClickListener
            // Level 3 is offered when there is no setting yet.
            ImpactSensitivityDialog(requireContext(), curSetting?.sensLevel ?: 3, object : ImpactSensitivityCallback {
                override fun onSubmitSens(sensLevel: Int) {
                    curSetting?.tempSensLevel = sensLevel
                    updateSetting()
                    // The device captured at click time, not curDevice, is passed on together with
                    // the chosen level.
                    sendCommand(SENSITIVITY, value = sensLevel.toString(),
                        callback = SensitivityCallback(this@SettingsFragment, device, sensLevel))
                }
            }).show()
        }
        binding.btnSpeed.setOnClickListener {
            val device = curDevice ?: return@setOnClickListener
            // A missing setting passes -1, which setDefaultValue treats like 0, showing no limit.
            SpeedDialog(requireContext(), curSetting?.maxSpeed ?: -1, object : SpeedCallback {
                override fun onSubmit(speed: Int) {
                    curSetting?.tempSpeed = speed
                    updateSetting()
                    sendCommand(SPEED, value = speed.toString(),
                        callback = SpeedLimitCallback(this@SettingsFragment, device, speed))
                }

                override fun onDeActive() {
                    // Cancelling uses its own command type and no value.
                    sendCommand(SPEED, "cancel_messagesend",
                        callback = CancelSpeedLimitCallback(this@SettingsFragment, device))
                }
            }).show()
        }
        // Without a stop interval (its field left empty) only the move interval is sent.
        binding.btnSyncDevice.setOnClickListener {
            val device = curDevice ?: return@setOnClickListener
            SyncDeviceDialog(requireContext(), curSetting?.syncInterval, object : SyncDeviceCallback {
                override fun onSubmit(stopInterval: String, moveInterval: String) {
                    // The first word of the stop interval decides the form. An empty string or "
                    // min" gives an empty word, so only the move interval goes out. "5 min" with
                    // "30 sec" sends the value "5 min,30 sec".
                    if (stopInterval.substringBefore(" ").isEmpty()) {
                        sendCommand(SYNC, value = moveInterval,
                            callback = SyncMoveCallback(this@SettingsFragment, moveInterval, device))
                    } else {
                        sendCommand(SYNC, value = "$stopInterval,$moveInterval",
                            callback = SyncStopMoveCallback(this@SettingsFragment, stopInterval, moveInterval, device))
                    }
                }
            }).show()
        }
        binding.btnChangePassword.setOnClickListener {
            val device = curDevice ?: return@setOnClickListener
            // The device's stored password is passed to the dialog as the current one.
            ChangePasswordDialog(requireContext(), device.devicePass, object : ChangeDevicePassCallback {
                override fun onSubmit(curPass: String, newPass: String) {
                    curSetting?.tempPassword = newPass
                    updateSetting()
                    // pass replaces the device's stored password in the body, so the body carries
                    // the password the user typed as current.
                    sendCommand(PASSWORD, value = newPass, pass = curPass,
                        callback = ChangePasswordCallback(this@SettingsFragment, device))
                }
            }).show()
        }
        binding.btnGeofence.setOnClickListener {
            val device = curDevice ?: return@setOnClickListener
            findNavController().navigate(R.id.geofenceFragment, bundleOf(
                GeofenceFragment.IMEI_KEY to device.imei,
                GeofenceFragment.DEVICE_PHONE_KEY to device.phone,
                GeofenceFragment.DEVICE_MODEL_KEY to device.gpsType,
                GeofenceFragment.ABILITY_ID_KEY to GEOFENCE,
                GeofenceFragment.DEVICE_PASS_KEY to device.devicePass,
            ))
        }

        // Any audio type may be picked; pickSound then checks the file format.
        binding.btnChangeAlarm.setOnClickListener { pickSound.launch("audio/*") }
        binding.btnSoundVolume.setOnClickListener {
            // Volume 10 is offered when there is no setting. Unlike the SMS items, this only
            // changes the stored setting.
            SoundDialog(requireContext(), curSetting?.alarmVolume ?: 10, object : SoundCallback {
                override fun onSubmit(volume: Int) {
                    curSetting?.alarmVolume = volume
                    updateSetting()
                }
            }).show()
        }
        binding.btnAutoActiveAlert.setOnClickListener {
            // The dialog opens only once the view model delivers the devices with their settings.
            viewModel.getDevicesWithSetting { devices ->
                AutoCommandDialog(requireContext(), viewModel.getAlertTime(), viewModel.isActiveAutoCommand(),
                    devices, AutoAlertCallback(this)).show()
            }
        }
        binding.btnSimCard.setOnClickListener { requireContext().openLinkInBrowser(AppConfig.CHARGE_SITE) }
    }

    private fun initAppItems() {
        binding.btnDevices.setOnClickListener { findNavController().navigate(R.id.devices_list_dest) }
        binding.btnLocationLink.setOnClickListener { findNavController().navigate(R.id.location_links_dest) }
        binding.btnSmsHistory.setOnClickListener { findNavController().navigate(R.id.messages_history_dest) }
        binding.btnNotification.setOnClickListener { findNavController().navigate(R.id.notifications_dest) }
        binding.btnSessionList.setOnClickListener { findNavController().navigate(R.id.sessions_dest) }

        binding.btnChangeLanguage.setOnClickListener {
            ChangeLanguageDialog(requireContext(), object : ChangeLanguageCallback {
                override fun onChange(language: String) {
                    (requireActivity() as LocaleAwareCompatActivity).updateLocale(Locale(language))
                }
            }).show()
        }
        // The switch is set from the stored state before its listener is attached, and each click
        // saves the new state.
        binding.btnSmsCommands.setChecked(viewModel.getSmsCommandsState())
        binding.btnSmsCommands.switch().setOnClickListener {
            viewModel.saveSmsCommandsState(binding.btnSmsCommands.switch().isChecked)
        }
        // The fingerprint item and its divider are shown only when biometrics are ready on this
        // device.
        val fingerPrint = BiometricUtil.isBiometricReady(requireContext())
        binding.btnFingerPrint.isVisible = fingerPrint
        binding.dividerFingerPrint.divider.isVisible = fingerPrint
        binding.btnFingerPrint.setChecked(viewModel.getFingerPrintState())
        binding.btnFingerPrint.switch().setOnClickListener {
            viewModel.saveFingerPrintState(binding.btnFingerPrint.switch().isChecked)
        }
        // The SIM choice matters only with two active SIM cards.
        val dualSim = requireContext().checkPhoneStatePermission() &&
            requireContext().getSystemService(SubscriptionManager::class.java)!!.activeSubscriptionInfoCount > 1
        binding.btnChangeSimCard.isVisible = dualSim
        binding.dividerChangeSim.divider.isVisible = dualSim
        binding.btnChangeSimCard.setOnClickListener {
            ChangeDefaultSimCardDialog(requireContext(), viewModel.getDefaultSimCard(), object : ChangeDefaultSimCardCallback {
                override fun onChange(simCardIndex: Int) = viewModel.changeDefaultSimCard(simCardIndex)
            }).show()
        }
        // The manufacturer is lowercased before the lookup, so entries in the list must be
        // lowercase to match.
        val autoStart = Build.MANUFACTURER.lowercase() in AppConfig.NEED_AUTO_START_PERMISSION
        binding.btnPermission.isVisible = autoStart
        binding.dividerPermission.divider.isVisible = autoStart
        binding.btnPermission.setOnClickListener { requireContext().openAutoStartPermission() }
        binding.btnLogout.setOnClickListener {
            ActionMessageDialog(requireContext(), object : ActionMessageCallback {
                override fun onSubmit() {
                    // The loading indicator stays until logoutState emits.
                    showLoading()
                    viewModel.logout()
                }
            }).show()
        }
    }

    private fun initObserve() {
        // A null emission is skipped, which keeps the previous device and setting.
        viewModel.currentDevice.observe(viewLifecycleOwner) { deviceAndSetting ->
            deviceAndSetting ?: return@observe
            curDevice = deviceAndSetting.device
            curSetting = deviceAndSetting.setting
            setDefaultValue()
            // The items follow the abilities of the (possibly new) current device's model.
            deviceAndSetting.device.gpsType?.let { viewModel.getDeviceAbility(it) }
        }
        // Replaced on each emission; sendCommand searches the latest list.
        viewModel.abilityCommands.observe(viewLifecycleOwner) { commands = it }
        viewModel.deviceAbility.observe(viewLifecycleOwner) { showAbilityItems(it) }
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            binding.cvSpCar.isVisible = devices.size > 1
            // With a single device the picker is hidden and the adapter is left as it was;
            // otherwise the default device is selected.
            if (devices.size > 1) {
                deviceAdapter.setItems(devices)
                binding.spCars.setSelection(devices.indexOfFirst { it.isDefault == 1 })
            }
        }
        viewModel.newNotificationCount.observe(viewLifecycleOwner) { binding.btnNotification.setNotifyCount(it) }
        // Any emission, whatever its value, opens AuthActivity and closes this activity.
        viewModel.logoutState.observe(viewLifecycleOwner) {
            hideLoading()
            startActivity(Intent(requireContext(), AuthActivity::class.java))
            requireActivity().finish()
        }
    }

    /**
     * Shows the items of the model's abilities at the top of their card, in ability order, and
     * hides the others.
     */
    private fun showAbilityItems(abilities: List<DeviceAbility>) {
        val items = abilityItems()
        // All items are hidden first, so any item whose ability the model lacks stays hidden.
        items.values.forEach { it.isVisible = false }
        val container = binding.btnAlarm.parent as ViewGroup
        // Example: abilities (SPEED, order 2), (ALARM, order 1) and an id with no item give ALARM
        // at index 0 and SPEED at index 1; mapNotNull drops the unknown id.
        abilities.sortedBy { it.abilityOrder }.mapNotNull { items[it.abilityId] }
            .forEachIndexed { index, item ->
                container.removeView(item)
                container.addView(item, index)
                item.isVisible = true
            }
    }

    private fun setDefaultValue() {
        // Without a setting the views keep their current values.
        val setting = curSetting ?: return
        binding.btnAlarm.setChecked(setting.activeAlarm == 1)
        binding.btnListen.setChecked(setting.listenMode == 1)
        binding.btnSensShock.setDetail(requireContext().levelToMsg(setting.sensLevel))
        binding.btnSpeed.setDetail(
            if (setting.maxSpeed > 0) getString(R.string.setting_speed_value, setting.maxSpeed)
            else getString(R.string.setting_no_speed_limit)
        )
        binding.btnSyncDevice.setDetail(setting.syncInterval ?: "")
        // Only the file name is shown, so /sdcard/Music/bell.mp3 shows bell.mp3; with no sound
        // set, the default label is shown.
        binding.btnChangeAlarm.setDetail(setting.alarmSound?.substringAfterLast("/") ?: getString(R.string.setting_default_sound))
        binding.btnSoundVolume.setDetail(setting.alarmVolume.toString())
        binding.btnAutoActiveAlert.setDetail(if (viewModel.isActiveAutoCommand()) viewModel.getAlertTime() else "")
        binding.btnSimCard.setDetail(curDevice?.phone ?: "")
    }

    /**
     * Sends the current device's command of the given ability and type. A missing command is
     * reported and counts as not sent.
     */
    private fun sendCommand(
        abilityId: Int,
        type: String = "messagesend",
        value: String = "",
        pass: String? = null,
        callback: (Boolean) -> Unit,
    ) {
        // Without a current device nothing is sent and the callback is not called.
        val device = curDevice ?: return
        // A command matches on both ability id and type, so the alarm's on and off bodies are
        // separate rows.
        val body = commands?.find { it.commandAbilityId == abilityId && it.commandType == type }?.commandBody
        if (body == null) {
            showMessage(getString(R.string.setting_no_command))
            callback(false)
            return
        }
        // "+" is stripped before the password and value go in, so a "+" inside either survives.
        // Example: the body passspacevalue with password 123456 and value 80 becomes "123456 80".
        val message = body.replace("space", " ").replace("+", "")
            .replace("pass", pass ?: device.devicePass).replace("value", value)
        // The callback receives whether the SMS was sent.
        requireContext().sendMessage(device.phone, message, callback)
    }

    private fun storeSent(@StringRes text: Int) {
        // Logs the command text to the message history under the device name, then confirms with a
        // toast.
        curDevice?.let { viewModel.storeMessage(it.name!!, getString(text)) }
        showMessage(getString(R.string.setting_command_sent))
    }

    fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Persists the whole held setting, including any temp fields set just before.
     */
    fun updateSetting() {
        curSetting?.let { viewModel.updateSettings(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar and bottom navigation are shown again on each attach.
        showToolbar()
        showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected while the fragment instance lives on.
        _binding = null
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // This can also run when the devices observer calls setSelection, not only on user taps.
        viewModel.setDefaultDevice(deviceAdapter.getItem(position))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Ability ids used as keys by abilityItems and matched against command rows in sendCommand.
     */
    companion object {
        // Ability ids of the device items (remote 10-13 and admin 1-2 belong to other screens)
        const val GEOFENCE = 20
        const val ALARM = 30
        const val CANCEL_HELP = 31
        const val LISTEN = 32
        const val DEVICE_STATUS = 33
        const val SENSITIVITY = 34
        const val SPEED = 35
        const val SYNC = 36
        const val PASSWORD = 37
    }
}
