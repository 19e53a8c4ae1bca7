/*
 * Shows a dialog where the user picks a 24-hour time, an on/off switch and, when more than one
 * device is given, which devices take part, then passes these choices to the callback. The
 * constructor's time string and flag fill in the picker and switch. onCreate inflates the layout
 * and wires the views through initViews, and onStart sizes the window. How devices appear depends
 * on their count: a checkable list backed by DeviceAdapter for two or more, one name for a single
 * device, nothing for none.
 */
package com.draretor.remote.ui.custom.dialogs.command

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting
import com.draretor.remote.databinding.DialogAutoCommandBinding
import com.draretor.remote.util.AutoCommandCallback

class AutoCommandDialog(
    context: Context,
    private val time: String? = null,
    private val isActive: Boolean = false,
    private val devices: List<DeviceAndSetting>,
    private val callback: AutoCommandCallback?
) : Dialog(context) {

    /**
     * Set in onCreate before initViews runs, because every view access goes through it.
     */
    private lateinit var binding: DialogAutoCommandBinding
    /**
     * Assigned only when there are two or more devices. Submit reads it only under the same size
     * check, so the other cases never touch it.
     */
    private lateinit var deviceAdapter: DeviceAdapter

    override fun onStart() {
        super.onStart()
        window!!.apply {
            val layoutParams = attributes
            // Width is set on every start to 90% of the screen width, so 1080 px gives 972 px,
            // while the height follows the content.
            layoutParams.width = (screenWidth() * 0.9).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAutoCommandBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()

        window?.attributes?.windowAnimations = R.style.LoadingDialogStyle
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initViews() {
        when (devices.size) {
            in 2..Int.MAX_VALUE -> {
                deviceAdapter = DeviceAdapter().apply {
                    setItems(devices)
                }
                binding.rvDevices.layoutManager = LinearLayoutManager(binding.rvDevices.context)
                binding.rvDevices.isNestedScrollingEnabled = false
                binding.rvDevices.adapter = deviceAdapter
            }
            // A single device offers no choice: only its name is shown, and submit marks it
            // active.
            1 -> {
                binding.rvDevices.isVisible = false
                binding.txtDevice.text = devices[0].device?.name
            }
            in (Int.MIN_VALUE .. 0) -> {
                // An empty list hides both the list and the single-name text.
                binding.rvDevices.isVisible = false
                binding.txtDevice.isVisible = false
            }
        }
        // The battery-optimisation prompt appears only when Build.MANUFACTURER matches this maker,
        // compared without regard to case.
        if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
            binding.batteryPermission.isVisible = true
        }



        binding.timePicker.setIs24HourView(true)
        binding.swActive.isChecked = isActive
        if (time != null) {
            try {
                // For "07:30" this gives hour 7 and minute 30. A non-numeric part throws, the
                // catch below handles it, and the picker keeps its current time.
                val hour = time.split(":").first().toInt()
                val minute = time.split(":").last().toInt()
                binding.timePicker.currentHour = hour
                binding.timePicker.currentMinute = minute
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.btnPermission.setOnClickListener {
            val intent = Intent().apply {
                action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            }
            context.startActivity(intent)
        }

        binding.btnSubmit.setOnClickListener {
            callback?.onSubmit(
                hour = binding.timePicker.currentHour,
                minute = binding.timePicker.currentMinute,
                isActive = binding.swActive.isChecked,
                devices = when {
                    // For several devices the adapter's list is sent, and its items carry the
                    // autoActiveAlarm flags that the checkboxes set.
                    devices.size > 1 -> { deviceAdapter.list }
                    // The lone device's setting is flagged active before the list is sent. If its
                    // setting is null, nothing is flagged.
                    devices.size == 1 -> { devices[0].setting?.autoActiveAlarm = 1; devices }
                    else -> devices
                }
            )
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun screenWidth(): Int {
        val metrics = context.resources.displayMetrics
        return metrics.widthPixels
    }

}
