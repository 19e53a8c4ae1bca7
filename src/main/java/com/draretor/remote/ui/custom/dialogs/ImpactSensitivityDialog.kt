/*
 * A dialog with a seek bar for choosing an impact sensitivity level, which it reports to a
 * callback on submit. initViews converts the current level into a seek bar position through
 * DataUtils. Submit converts the position back before calling the callback and closing the dialog.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogImpactSensitivityBinding
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.ImpactSensitivityCallback

/**
 * curSensLevel defaults to 3 when the caller gives none.
 */
class ImpactSensitivityDialog(context: Context, private val curSensLevel: Int = 3, private val callback: ImpactSensitivityCallback?) : Dialog(context) {

    private lateinit var binding: DialogImpactSensitivityBinding

    override fun onStart() {
        super.onStart()

        val width = this.screenWidth
        val attributes = window!!.attributes
        // The window takes 90 percent of the screen width, so a 720 px screen gives 648 px.
        attributes.width = (width * 0.9).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogImpactSensitivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        val window = window
        if (window != null) {
            val param = window.attributes
            param.windowAnimations = R.style.LoadingDialogStyle
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews(){
        binding.seekBar.progress = DataUtils.serializeSensLevel(curSensLevel)

        binding.btnSubmit.setOnClickListener {
            // The callback receives the position after normalizeSensLevel, not the raw progress
            // value.
            callback?.onSubmitSens(DataUtils.normalizeSensLevel(binding.seekBar.progress))
            dismiss()
        }

        binding.btnCancel.setOnClickListener{
            dismiss()
        }
    }

    /* Get screen width */
    private val screenWidth: Int
        get() = context.resources.displayMetrics.widthPixels
}
