/*
 * A progress dialog with no buttons or callbacks, so the caller must show and dismiss it. On
 * creation it plays an entry animation on its root view and gives the window a transparent
 * background.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.AnimationUtils
import com.draretor.remote.R
import com.draretor.remote.databinding.DialogProgressBinding

class LoadingProgressDialog(context: Context): Dialog(context) {

    private lateinit var binding: DialogProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_dialog_enter )
        // The duration is set to 500 ms, whatever the animation resource specifies.
        anim.duration = 500
        binding.root.startAnimation(anim)

        val window = window
        if (window != null) {
            val param = window.attributes
            param.windowAnimations = R.style.LoadingDialogStyle
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
