/*
 * Shows a message dialog with a title, a message and up to two buttons, and sizes it in onStart to
 * 90% of the screen width. onCreate inflates the layout and fills the views before any click can
 * happen. Each button reports to the optional callback and then dismisses the dialog.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogMessageBinding
import com.draretor.remote.util.MessageCallback

class MessageDialog(
    context: Context,
    private val message: String,
    private val title: String? = null,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val cancelable: Boolean = true,
    private val callback: MessageCallback?
) : Dialog(context) {

    /**
     * Assigned in onCreate, so initViews may only run after inflation.
     */
    private lateinit var binding: DialogMessageBinding

    /**
     * This runs on every start. On a 1080-pixel-wide screen the dialog is 972 pixels wide, and its
     * height follows the content.
     */
    override fun onStart() {
        super.onStart()
        setCancelable(cancelable)
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.width = (screenWidth() * 0.9).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        window?.apply {
            attributes.windowAnimations = R.style.LoadingDialogStyle
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        binding.tvMessage.text = message

        // A null title, positive text or negative text leaves the text that the layout defines.
        if (title != null)
            binding.tvTitle.text = title

        if (positiveText != null)
            binding.btnOk.text = positiveText

        if (negativeText != null)
            binding.btnCancel.text = negativeText

        // An empty negative text hides the cancel button
        if (negativeText == "")
            binding.btnCancel.visibility = View.GONE

        // The callback runs before dismiss, and when the callback is null the button only closes
        // the dialog.
        binding.btnOk.setOnClickListener {
            callback?.onSubmit()
            this.dismiss()
        }

        binding.btnCancel.setOnClickListener {
            callback?.onDismiss()
            dismiss()
        }
    }

    private fun screenWidth(): Int = context.resources.displayMetrics.widthPixels
}
