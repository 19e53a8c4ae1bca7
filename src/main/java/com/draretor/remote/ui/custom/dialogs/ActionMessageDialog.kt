/*
 * A confirmation dialog drawn with its own layout on a transparent window, 90% of the screen width
 * wide. The confirm button calls the optional callback's onSubmit and then closes the dialog.
 * Cancel only closes it.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

import com.draretor.remote.R
import com.draretor.remote.databinding.DialogActionMessageBinding
import com.draretor.remote.util.ActionMessageCallback

class ActionMessageDialog(
    context: Context,
    private val callback: ActionMessageCallback?
) : Dialog(context) {

    private lateinit var binding: DialogActionMessageBinding

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog is showing. Resizing it here takes effect after the
        // content has been set in onCreate. On a 1080px-wide screen the width is 972px.
        val window = checkNotNull(window)
        val layoutParams = window.attributes
        layoutParams.width = (screenWidth() * 0.9).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogActionMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        window?.run {
            attributes.windowAnimations = R.style.LoadingDialogStyle
            // The transparent background lets only the layout's own shape show, with no platform
            // frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        binding.btnLogout.setOnClickListener {
            // If the callback is null, the button just dismisses the dialog.
            callback?.onSubmit()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun screenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
