/*
 * Shows a volume picker dialog. The seek bar starts at curVolume. Submit passes the bar's current
 * progress to the optional callback and closes, and Cancel only closes. onCreate inflates the
 * binding and wires the buttons, and onStart sizes the window.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogSoundVolumeBinding
import com.draretor.remote.util.SoundCallback

class SoundDialog(
    context: Context,
    private val curVolume: Int = 10,
    private val callback: SoundCallback?,
): Dialog(context) {
    private lateinit var binding : DialogSoundVolumeBinding

    override fun onStart() {
        super.onStart()
        val params = window!!.attributes
        // Width is 90% of the display width in pixels, truncated, so a 1080 px screen gives 972.
        params.width = (screenWidth() * 0.9).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSoundVolumeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        window?.let {
            it.attributes.windowAnimations = R.style.LoadingDialogStyle
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        // curVolume is 10 when the caller leaves it out.
        binding.seekBarVolume.progress = curVolume
        binding.btnSubmit.setOnClickListener {
            // The callback is nullable, so with none this button only closes the dialog.
            callback?.onSubmit(volume = binding.seekBarVolume.progress)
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
