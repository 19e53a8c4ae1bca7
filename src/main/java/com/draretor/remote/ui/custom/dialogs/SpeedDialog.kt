/*
 * Collects a speed as text and reports it through an optional callback. Submit runs validate and,
 * only on success, passes the parsed number and closes. The deactivate button calls onDeActive and
 * closes without validating. The field is prefilled from curSpeed only when that value is
 * positive. Sizing and window styling follow the same steps as the other dialogs in this package.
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
import com.draretor.remote.databinding.DialogSpeedBinding
import com.draretor.remote.util.SpeedCallback

class SpeedDialog(
    context: Context,
    private val curSpeed: Int = -1,
    private val callback: SpeedCallback?,
) : Dialog(context) {
    private lateinit var binding: DialogSpeedBinding

    override fun onStart() {
        super.onStart()
        val params = window!!.attributes
        params.width = (screenWidth() * 0.9).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSpeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        window?.let {
            it.attributes.windowAnimations = R.style.LoadingDialogStyle
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        // The default of -1, or any zero or negative speed, leaves the field empty, so the user
        // must type a value.
        if (curSpeed > 0) binding.edtSpeed.setText(curSpeed.toString())
        binding.btnSubmit.setOnClickListener {
            if (validate()){
                callback?.onSubmit((if (binding.edtSpeed.text.toString().isEmpty()) 0 else binding.edtSpeed.text.toString().toInt()))
                dismiss()
            }
        }
        binding.btnDeActive.setOnClickListener {
            callback?.onDeActive()
            dismiss()
        }
    }

    /**
     * Shows a toast and returns false at the first failing check, and empty input is caught before
     * the length check.
     */
    private fun validate(): Boolean {
        val speed = binding.edtSpeed.text.toString()
        if (speed.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.please_enter_speed), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        // Length counts characters, not size, so "999" passes and "1000" is rejected.
        if (speed.length > 3){
            Toast.makeText(context, context.getString(R.string.speed_must_3_digit), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        return true
    }

    private fun screenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
