/*
 * A dialog for choosing the default SIM card from three radio items, where the current value is
 * checked at creation. Submit turns the checked item into 0, 1 or 2, passes it to the optional
 * callback, and closes the dialog; Cancel only closes it. It uses the same 90%-width,
 * transparent-window setup as the other dialogs.
 */
package com.draretor.remote.ui.custom.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

import com.draretor.remote.R
import com.draretor.remote.databinding.DialogChangeDefaultSimcardBinding
import com.draretor.remote.util.ChangeDefaultSimCardCallback

class ChangeDefaultSimCardDialog(
    context: Context,
    private val defaultSimCard: Int = 0,
    private val callback: ChangeDefaultSimCardCallback?
) : Dialog(context) {

    private lateinit var binding: DialogChangeDefaultSimcardBinding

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
        binding = DialogChangeDefaultSimcardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        window?.run {
            attributes.windowAnimations = R.style.LoadingDialogStyle
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initViews() {
        initCheckItem()
        binding.btnSubmit.setOnClickListener {
            // Any id other than item_1 or item_2 maps to 0, including item_0 and having no item
            // checked.
            callback?.onChange(when(binding.rbGroup.checkedRadioButtonId) {
                R.id.item_1 -> 1
                R.id.item_2 -> 2
                else -> 0
            })
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun initCheckItem() {
        // A value outside 0 to 2 leaves no item checked, so submitting without a choice reports 0.
        if (defaultSimCard == 0) {
            binding.item0.isChecked = true
        } else if (defaultSimCard == 1){
            binding.item1.isChecked = true
        } else if (defaultSimCard == 2) {
            binding.item2.isChecked = true
        }
    }

    private fun screenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
