/*
 * A dialog that lets the user pick one of three languages and passes the chosen code to a
 * callback. onCreate inflates the layout and wires the buttons through initViews. onStart then
 * sizes the window each time the dialog is shown. Each language button reports its code and then
 * closes the dialog, while cancel only closes it.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogChangeLanguageBinding
import com.draretor.remote.util.ChangeLanguageCallback

/**
 * The callback may be null, and then the language buttons just close the dialog without reporting
 * anything.
 */
class ChangeLanguageDialog(context: Context, private val callback: ChangeLanguageCallback?) : Dialog(context) {

    private lateinit var binding: DialogChangeLanguageBinding

    override fun onStart() {
        super.onStart()

        // The window takes 90 percent of the screen width, so a 1080 px screen gives 972 px, and
        // its height follows the content.
        val width = this.screenWidth
        val attributes = window!!.attributes
        attributes.width = (width * 0.9).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The edited attributes are assigned back so that the window applies the new size.
        window!!.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogChangeLanguageBinding.inflate(layoutInflater)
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
        binding.btnFarsi.setOnClickListener{
            callback?.onChange("fa")
            dismiss()
        }

        binding.btnEnglish.setOnClickListener{
            callback?.onChange("en")
            dismiss()
        }

        binding.btnKurdish.setOnClickListener{
            callback?.onChange("ckb")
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
