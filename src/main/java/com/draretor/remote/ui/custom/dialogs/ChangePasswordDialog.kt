/*
 * A dialog that collects the current password and a new one entered twice, checks them, and hands
 * the current and new values to a callback. onCreate inflates the layout and calls initViews,
 * which fills in the current password and wires the buttons. onStart sizes the window on each
 * show. Submit reports and closes only when validate passes. Otherwise a toast names the first
 * problem and the dialog stays open.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogChangeDevicePasswordBinding
import com.draretor.remote.util.ChangeDevicePassCallback

/**
 * curPass defaults to an empty string, which leaves the current-password field blank.
 */
class ChangePasswordDialog(context: Context, private val curPass: String = "", private val callback: ChangeDevicePassCallback?) : Dialog(context) {

    private lateinit var binding: DialogChangeDevicePasswordBinding

    override fun onStart() {
        super.onStart()

        val width = this.screenWidth
        val attributes = window!!.attributes
        attributes.width = (width * 0.9).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogChangeDevicePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        val window = window
        if (window != null) {
            val param = window.attributes
            param.windowAnimations = R.style.LoadingDialogStyle
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        binding.edtCurrentPass.setText(curPass)

        binding.btnSubmit.setOnClickListener{
            if (validate()){
                // The repeated password is not passed on, because validate has already required it
                // to equal the new one.
                callback?.onSubmit(binding.edtCurrentPass.text.toString(), binding.edtNewPass.text.toString())
                dismiss()
            }
        }

        binding.btnCancel.setOnClickListener{
            dismiss()
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one message appears: empty fields
     * first, then length, then the match. The current and new passwords must each be exactly 6
     * characters long, so "12345" fails. The repeat gets no separate length check because it must
     * equal the new one.
     */
    private fun validate(): Boolean{
        if (binding.edtCurrentPass.text.toString().isEmpty()) {
            showMessage(context.getString(R.string.please_enter_current_password))
            return false
        } else if (binding.edtNewPass.text.toString().isEmpty()) {
            showMessage(context.getString(R.string.please_enter_new_password))
            return false
        }else if (binding.edtReNewPass.text.toString().isEmpty()) {
            showMessage(context.getString(R.string.please_enter_new_password))
            return false
        } else if (binding.edtCurrentPass.text.toString().length != 6
            || binding.edtNewPass.text.toString().length != 6) {
            showMessage(context.getString(R.string.password_must_be_6_digit))
            return false
        } else if (binding.edtNewPass.text.toString() != binding.edtReNewPass.text.toString()) {
            showMessage(context.getString(R.string.new_pass_and_repeat_must_be_same))
            return false
        }
        return true
    }

    private fun showMessage(message: String){
        val toast =  Toast.makeText(context, message, Toast.LENGTH_SHORT)
        // The toast is centred vertically and shifted 20 px down.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 20)
        toast.show()
    }

    /* Get screen width */
    private val screenWidth: Int
        get() = context.resources.displayMetrics.widthPixels
}
