/*
 * Shows a car remote screen: a spinner to pick among the user's devices and four buttons that
 * unlock, lock, power on and power off the selected car. Observers on RemoteViewModel fill the
 * shared fields curDevice, curSetting and commands, and the button handlers read them. Each
 * handler looks up its command by ability id, plays visual and sound effects, then either sends an
 * SMS built from the command body or asks the view model for a network command. Network results
 * come back through commandsState, errorState or exceptionState, and each of those hides the
 * loading indicator.
 */
package com.draretor.remote.ui.home.remote

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import com.draretor.remote.R
import com.draretor.remote.base.BaseFragment
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.databinding.FragmentRemoteBinding
import com.draretor.remote.ui.custom.dialogs.MessageDialog
import com.draretor.remote.ui.home.settings.links.create.DeviceListAdapter
import com.draretor.remote.util.ContextUtils.checkAppPermission
import com.draretor.remote.util.ContextUtils.sendMessage
import com.draretor.remote.util.MessageCallback
import com.draretor.remote.util.ViewUtils

/**
 * Implements OnItemSelectedListener so that spinner choices go straight to
 * viewModel.setDefaultDevice.
 */
class RemoteFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    private var _binding: FragmentRemoteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentRemoteBinding get() = _binding!!
    private val viewModel: RemoteViewModel by viewModels()

    private lateinit var deviceAdapter: DeviceListAdapter
    /**
     * Both curDevice and curSetting stay null until currentDevice emits a non-null value; until
     * then the buttons still run their effects but send nothing.
     */
    private var curDevice: DeviceInfo? = null
    private var curSetting: DeviceSetting? = null
    /**
     * Requested together in onViewCreated when checkAppPermission reports they are not all
     * granted.
     */
    private var permissions = arrayOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_PHONE_STATE,
    )
    /**
     * Stays null until commandAbilityList emits, so every button shows the "no command" toast
     * before then.
     */
    private var commands: List<AbilityCommand>? = null
    /**
     * Holds the player for button sound effects, so only one such effect plays at a time.
     */
    private var mMediaPlayer: MediaPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRemoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserve()
        if (!requireContext().checkAppPermission(permissions)) {
            // Request code 110 is used; the result is delivered to the hosting activity, not
            // handled here.
            ActivityCompat.requestPermissions(requireActivity(), permissions, 110)
        }
    }

    private fun initViews() {
        // Must run before initObserve, because the devices observer calls deviceAdapter.setItems
        // and the lateinit field would otherwise be unset.
        deviceAdapter = DeviceListAdapter(requireContext(), android.R.layout.simple_list_item_1)
        binding.spCars.adapter = deviceAdapter
        binding.spCars.onItemSelectedListener = this
        // Starts visible; the devices observer hides it when there is at most one device.
        binding.cvSpCar.visibility = View.VISIBLE

        binding.btnUnLock.setOnClickListener { unlockRemote() }
        binding.btnLock.setOnClickListener { lockRemote() }
        binding.btnPowerOff.setOnClickListener { powerOffRemote() }
        binding.btnPowerOn.setOnClickListener { powerOnRemote() }
    }

    private fun initObserve() {
        viewModel.commandAbilityList.observe(this) {
            // Each emission replaces the whole list that the button handlers search.
            commands = it
        }

        viewModel.currentDevice.observe(viewLifecycleOwner) { deviceAndSetting ->
            deviceAndSetting?.let {
                curDevice = deviceAndSetting.device
                curSetting = deviceAndSetting.setting
                setDefaultValue()
                // Abilities are only requested when gpsType is non-null, using the "remote"
                // category; the answer arrives through commandAbilityList.
                deviceAndSetting.device.gpsType?.let { gpsType ->
                    viewModel.getAbility(gpsType, "remote")
                }
            }
        }
        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            if (devices.size > 1) {
                binding.cvSpCar.visibility = View.VISIBLE
                deviceAdapter.setItems(devices)
                // If no device has isDefault == 1, find yields null and indexOf returns -1. A
                // changed selection reaches onItemSelected, which stores the default device again.
                binding.spCars.setSelection(devices.indexOf(devices.find { it.isDefault == 1 }))
            } else {
                binding.cvSpCar.visibility = View.GONE
            }
        }
        /**
         * ***********************************************************
         * Handle the state of the Web
         * ***********************************************************
         */
        viewModel.commandsState.observe(viewLifecycleOwner) { msgKey ->
            hideLoading()
            // The keys match the action strings passed to remoteCommand: disarm, arm, resume and
            // stop. Any other key only hides the loading indicator.
            msgKey?.let { key ->
                when (key) {
                    "disarm" -> Toast.makeText(
                        requireContext(),
                        getString(R.string.warning_deactive),
                        Toast.LENGTH_SHORT
                    ).show()

                    "arm" -> Toast.makeText(
                        requireContext(),
                        getString(R.string.warning_active),
                        Toast.LENGTH_SHORT
                    ).show()

                    "resume" -> Toast.makeText(
                        requireContext(),
                        getString(R.string.resume_command),
                        Toast.LENGTH_SHORT
                    ).show()

                    "stop" -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.stop_command),
                            Toast.LENGTH_SHORT
                        ).show()
                        try {
                            // Uses its own player instead of mMediaPlayer and releases it when
                            // playback finishes. A failure, such as create returning null, is
                            // caught and only printed.
                            val mediaPlayer = MediaPlayer.create(context, R.raw.car_turn_off)
                            mediaPlayer.setOnCompletionListener { it.release() }
                            mediaPlayer.start()
                            // Maps alarmVolume to a player gain as 1 - log10(10 - v). For example,
                            // 0 gives 0, 5 gives about 0.30, and 9 gives 1. A null setting is
                            // treated as 10, which counts as 9. The gain is applied after start(),
                            // so playback begins at the default volume.
                            val log1 =
                                (Math.log((10 - (curSetting?.alarmVolume ?: 10)).coerceAtLeast(1).toDouble()) / Math.log(
                                    10.0
                                )).toFloat()
                            mediaPlayer.setVolume((1 - log1), (1 - log1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        viewModel.errorState.observe(viewLifecycleOwner) { errorMsg ->
            hideLoading()
            // The view model's error text is shown as is.
            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
        }
        viewModel.exceptionState.observe(viewLifecycleOwner) {
            hideLoading()
            Toast.makeText(
                requireContext(),
                getString(R.string.problem_connecting_to_the_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only updates the remote image, picking the on image when powerOn is 1. It does nothing while
     * curSetting is null.
     */
    private fun setDefaultValue() {
        curSetting?.let {
            if (it.powerOn == 1) {
                binding.ivRemote.setImageResource(R.drawable.img_remote_on)
            } else {
                binding.ivRemote.setImageResource(R.drawable.img_remote_off)
            }
        }
    }

    private fun unlockRemote() {
        // Ability 10 with type "messagesend" serves unlock; lock, stop and resume use 11, 12 and
        // 13. A command body is required even when the network path is taken.
        val messageSend = commands?.find { it.commandAbilityId == 10 && it.commandType == "messagesend" }
        if (messageSend?.commandBody == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_command_found_send),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The effects run before it is known whether a device is selected or the send succeeds.
        playSoundEffect(R.raw.car_unlock_sound_effect)
        runLightEffect()
        showSignalAnim()
        curDevice?.let { device ->
            if (viewModel.isSmsCommands()) {
                val dataText = messageSend.commandBody!!
                // Substitution order matters. For example, with body "Xpass+spaceY" and devicePass
                // "1234", "space" becomes " ", giving "Xpass+ Y", then "+" is dropped, giving
                // "Xpass Y", and "pass" becomes "1234", giving "X1234 Y". Because "+" is removed
                // before the password is inserted, a "+" inside the password survives.
                val message = dataText.replace("space", " ")
                    .replace("+", "").replace("pass", device.devicePass)
                // Only a successful send is stored with storeMessage and confirmed by toast; a
                // failed send shows nothing.
                requireContext().sendMessage(device.phone, message) { isSent ->
                    if (isSent) {
                        viewModel.storeMessage(device.name!!, getString(R.string.disarm_active))
                        Toast.makeText(
                            requireContext(),
                            R.string.disarm_active,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                showLoading()
                // The loading indicator stays up until one of the state observers fires.
                viewModel.remoteCommand(device.imei, "disarm")
            }
        }
    }

    private fun lockRemote() {
        val messageSend =  commands?.find { it.commandAbilityId == 11 && it.commandType == "messagesend" }
        if (messageSend?.commandBody == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_command_found_send),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        playSoundEffect(R.raw.car_lock_sound_effect)
        runLightEffect()
        showSignalAnim()
        curDevice?.let { device ->
            if (viewModel.isSmsCommands()) {
                val dataText = messageSend.commandBody!!
                val message = dataText.replace("space", " ")
                    .replace("+", "").replace("pass", device.devicePass)
                requireContext().sendMessage(device.phone, message) { isSent ->
                    if (isSent) {
                        viewModel.storeMessage(device.name!!, getString(R.string.arm_active))
                        Toast.makeText(
                            requireContext(),
                            R.string.arm_active,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                showLoading()
                viewModel.remoteCommand(device.imei, "arm")
            }
        }
    }

    private fun powerOnRemote() {
        val messageSend = commands?.find { it.commandAbilityId == 13 && it.commandType == "messagesend" }
        if (messageSend?.commandBody == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_command_found_send),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Unlike lock and unlock, power-on plays no sound effect.
        runLightEffect()
        showSignalAnim()
        curDevice?.let { device ->
            if (viewModel.isSmsCommands()) {
                val dataText = messageSend.commandBody!!
                val message = dataText.replace("space", " ")
                    .replace("+", "").replace("pass", device.devicePass)
                requireContext().sendMessage(device.phone, message) { isSent ->
                    if (isSent) {
                        viewModel.storeMessage(device.name!!, getString(R.string.resume_command))
                        Toast.makeText(
                            requireContext(),
                            R.string.resume_command,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                showLoading()
                viewModel.remoteCommand(device.imei, "resume")
            }
        }
    }

    private fun powerOffRemote() {
        val messageSend = commands?.find { it.commandAbilityId == 12 && it.commandType == "messagesend" }
        if (messageSend?.commandBody == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_command_found_send),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Stopping needs confirmation: effects and sending happen only in onSubmit, and dismissing
        // the dialog does nothing.
        MessageDialog(
            requireContext(),
            getString(R.string.stop_danger_message),
            getString(R.string.warning),
            getString(R.string.yes),
            getString(R.string.no),
            callback = object : MessageCallback {
                override fun onDismiss() {}

                override fun onSubmit() {
                    runLightEffect()
                    showSignalAnim()
                    curDevice?.let { device ->
                        if (viewModel.isSmsCommands()) {
                            val dataText = messageSend.commandBody!!
                            val message = dataText.replace("space", " ")
                                .replace("+", "").replace("pass", device.devicePass)
                            requireContext().sendMessage(device.phone, message) { isSent ->
                                    if (isSent) {
                                        viewModel.storeMessage(
                                            device.name!!,
                                            getString(R.string.stop_command)
                                        )
                                        Toast.makeText(
                                            requireContext(),
                                            getString(R.string.stop_command),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // In the SMS path the stop sound plays through the shared
                                        // player after a successful send. In the network path it
                                        // plays in the commandsState "stop" branch instead.
                                        playSoundEffect(R.raw.car_turn_off)
                                    }
                                }
                        } else {
                            showLoading()
                            viewModel.remoteCommand(device.imei, "stop")
                        }
                    }
                }
            }
        ).show()
    }

    private fun showSignalAnim() {
        val signalAnim = binding.signalAnim
        signalAnim.visibility = View.VISIBLE
        signalAnim.playAnimation()
        // One listener at a time, so presses do not pile them up.
        signalAnim.removeAllAnimatorListeners()
        signalAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after onDestroyView; the check avoids changing visibility
                // once the fragment has no view.
                if (view != null) {
                    signalAnim.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun runLightEffect() {
        // Returns early when the fragment is detached, so late calls do nothing.
        if (context == null) {
            return
        }
        val ivCar = binding.ivCar
        // Delegates the flashing to ViewUtils on the car image.
        ViewUtils.lightsEffect(ivCar, 2)
    }

    private fun playSoundEffect(sound: Int) {
        if (context == null) {
            return
        }
        // The previous effect's player is released; onDestroyView releases the one held in this
        // field.
        mMediaPlayer?.release()
        mMediaPlayer = MediaPlayer.create(requireContext(), sound)
        // Playback starts at once; any earlier effect was cut off by the release above.
        mMediaPlayer!!.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The toolbar and bottom navigation are shown on attach, before this fragment's view
        // exists.
        showToolbar()
        showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here means every later binding access throws, which is why the
        // effect helpers check context or view first.
        _binding = null
        mMediaPlayer?.let {
            it.release()
            mMediaPlayer = null
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The selected device is handed to the view model, which stores it as the default.
        val device = deviceAdapter.getItem(position)
        viewModel.setDefaultDevice(device)
    }

    /**
     * Nothing to do when the selection clears.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
