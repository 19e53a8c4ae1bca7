/*
 * A dialog that asks for a mobile number. It checks the number on submit and passes the value
 * converted by mapToIranPhone to the optional callback. The window is sized to 90% of the screen
 * width in onStart and has no platform background. When the check fails, the dialog stays open and
 * shows a toast.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast

import com.draretor.remote.R
import com.draretor.remote.databinding.DialogAddAdminBinding
import com.draretor.remote.util.AddAdminCallback
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.DataUtils.mapToIranPhone

class AddAdminDialog(
    context: Context,
    private val callback: AddAdminCallback?
) : Dialog(context) {

    private lateinit var binding: DialogAddAdminBinding

    override fun onStart() {
        super.onStart()
        val window = checkNotNull(window)
        val layoutParams = window.attributes
        layoutParams.width = (screenWidth() * 0.9).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddAdminBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        window?.run {
            attributes.windowAnimations = R.style.LoadingDialogStyle
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        binding.btnSubmit.setOnClickListener {
            // The dialog is dismissed only after a valid submission, so a failed check leaves the
            // user's input in place.
            if (validate()) {
                callback?.onSubmit(
                    binding.edtPhone.text.toString().mapToIranPhone()
                )
                dismiss()
            }
        }
    }

    /**
     * The empty check runs first, so blank input gets its own message and never reaches
     * DataUtils.validatePhone. Only the first failing check's message is shown.
     */
    private fun validate(): Boolean {
        return if (binding.edtPhone.text.toString().isEmpty()) {
            showMessage(context.getString(R.string.please_enter_mobile_number)) ; false
        } else if (!DataUtils.validatePhone(binding.edtPhone.text.toString())) {
            showMessage(context.getString(R.string.please_enter_valid_mobile)) ; false
        } else {
            true
        }
    }

    private fun showMessage(message: String) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        // The toast is centred vertically, with a y offset of 20.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 20)
        toast.show()
    }

    private fun screenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
