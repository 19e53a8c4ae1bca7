/*
 * Edits two intervals, a stop interval and a move interval, each as a number in a text field plus
 * a unit chosen by spinner position. initViews can prefill both from a comma-joined syncInterval
 * string through DataUtils.convertSyncDeviceDuration. Submit runs validate, then sends both
 * intervals to the optional callback as "<number> <unit>" strings. The move interval is required,
 * while the stop interval may be left empty. onCreate must create the binding before initViews
 * uses it, and onStart sizes the window to 90% of the screen width.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogSyncDeviceBinding
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.SyncDeviceCallback

class SyncDeviceDialog (
    context: Context,
    private val syncInterval: String? = null,
    private val callback: SyncDeviceCallback?,
) : Dialog(context) {
    private lateinit var binding: DialogSyncDeviceBinding
    override fun onStart() {
        super.onStart()
        val params = window!!.attributes
        params.width = (screenWidth() * 0.9).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSyncDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        window?.let {
            it.attributes.windowAnimations = R.style.LoadingDialogStyle
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        // Null leaves both fields as inflated. With a comma, the text before the first comma fills
        // the stop fields and the text after the last comma fills the move fields, so "a,b" gives
        // stop "a" and move "b". Without a comma, the whole string fills only the move fields.
        if (syncInterval != null){
            if (syncInterval.contains(",")){
                val stop = syncInterval.split(",").first()
                val move = syncInterval.split(",").last()
                // A null result from the converter skips this pair of fields and leaves them
                // unfilled.
                DataUtils.convertSyncDeviceDuration(stop)?.let {
                    binding.edtDurationStop.setText(it.first)
                    binding.spTimeUniteStop.setSelection(it.second)
                }
                DataUtils.convertSyncDeviceDuration(move)?.let {
                    binding.edtDurationMove.setText(it.first)
                    binding.spTimeUniteMove.setSelection(it.second)
                }
            }else{
                DataUtils.convertSyncDeviceDuration(syncInterval)?.let {
                    binding.edtDurationMove.setText(it.first)
                    binding.spTimeUniteMove.setSelection(it.second)
                }
            }
        }
        binding.btnSubmit.setOnClickListener {
            if (validate()){
                // Each string joins the field text, a space and the unit label for the spinner
                // position, so an empty stop field yields a string that starts with the space.
                callback?.onSubmit(
                    stopInterval = "${binding.edtDurationStop.text} ${DataUtils.getTimeUnit(binding.spTimeUniteStop.selectedItemPosition)}",
                    moveInterval = "${binding.edtDurationMove.text} ${DataUtils.getTimeUnit(binding.spTimeUniteMove.selectedItemPosition)}"
                )
                dismiss()
            }
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false.
     */
    private fun validate(): Boolean {
        if(binding.edtDurationMove.text.toString().isEmpty()) {
            Toast.makeText(
                context,
                context.getString(R.string.please_enter_interval_time_in_move),
                Toast.LENGTH_SHORT
            )
                .show()
            return false
        }
        if (binding.edtDurationStop.text.toString().isNotEmpty()){
            if (binding.edtDurationStop.text.toString().toInt() == 0){
                Toast.makeText(context, context.getString(R.string.the_minimum_value_is_ten_second), Toast.LENGTH_SHORT).show()
                return false
            }
            // A stop value below the minimum is rejected only when its spinner is at position 0,
            // so at other positions the same number passes.
            if (binding.edtDurationStop.text.toString().toInt() < AppConfig.MIN_SYNC_DEVICE_DURATION){
                if (binding.spTimeUniteStop.selectedItemPosition == 0){
                    Toast.makeText(context, context.getString(R.string.the_minimum_value_is_ten_second), Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        if (binding.edtDurationMove.text.toString().toInt() == 0){
            Toast.makeText(context, context.getString(R.string.the_minimum_value_is_ten_second), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.edtDurationMove.text.toString().toInt() < AppConfig.MIN_SYNC_DEVICE_DURATION){
            if (binding.spTimeUniteMove.selectedItemPosition == 0){
                Toast.makeText(context, context.getString(R.string.the_minimum_value_is_ten_second), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // Upper bounds depend on the unit position. A value above MAX_SYNC_DEVICE_DURATION is
        // rejected at position 1, a value above 3600 is rejected at position 0, and other
        // positions get no upper check.
        if (binding.edtDurationMove.text.toString().toInt() > AppConfig.MAX_SYNC_DEVICE_DURATION){
            if (binding.spTimeUniteMove.selectedItemPosition == 1){
                Toast.makeText(context, context.getString(R.string.the_maximum_value_is_sixty_minute), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.edtDurationMove.text.toString().toInt() > 3600){
            if (binding.spTimeUniteMove.selectedItemPosition == 0){
                Toast.makeText(context, context.getString(R.string.the_maximum_value_is_sixty_minute), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    private fun screenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
