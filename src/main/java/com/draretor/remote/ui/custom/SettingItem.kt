/*
 * A settings row inflated from its layout binding, filled from XML attributes: a title, a detail
 * line, an icon, a row type and a switch state. The type decides which of the arrow, the switch
 * and the detail line show. Setters let code change the row later, and a badge shows a
 * notification count. The switch and the detail view are exposed so callers can attach listeners
 * or restyle them.
 */
package com.draretor.remote.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.switchmaterial.SwitchMaterial
import com.draretor.remote.R
import com.draretor.remote.databinding.LayoutSettingItemBinding

class SettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true adds the layout's children to this LinearLayout. This
     * property is declared before init, so the binding exists when init calls the setters.
     */
    private val _binding: LayoutSettingItemBinding =
        LayoutSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    val binding get() = _binding

    init {
        // Attribute indices within R.styleable.SettingItem
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItem)
        // Missing title or detail attributes become empty strings. setDetail still makes the
        // detail line visible, even when it is empty.
        setTitle(typedArray.getString(R.styleable.SettingItem_settingTitle) ?: "")
        setDetail(typedArray.getString(R.styleable.SettingItem_settingDetail) ?: "")
        setIcon(typedArray.getResourceId(R.styleable.SettingItem_settingIcon, R.drawable.ic_listen))
        // The type defaults to 0, which matches no branch in setType, so the layout's own
        // visibilities stay.
        setType(typedArray.getInt(R.styleable.SettingItem_settingType, 0))
        setChecked(typedArray.getBoolean(R.styleable.SettingItem_settingChecked, false))
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setTitleColor(@ColorRes colorRes: Int) {
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setDetail(detail: String) {
        binding.tvDetail.visibility = VISIBLE
        binding.tvDetail.text = detail
    }

    fun setIcon(@DrawableRes icon: Int = 0) {
        binding.ivIcon.setImageResource(icon)
    }

    fun setChecked(checked: Boolean) {
        binding.btnSwitch.isChecked = checked
    }

    /**
     * Type 1 hides the arrow. Type 2 hides the arrow and shows the switch. Type 3 shows the detail
     * line in the divider colour. Nothing resets visibility, so a later call with a different type
     * does not undo an earlier one.
     */
    fun setType(type: Int) {
        when (type) {
            1 -> { binding.ivArrow.visibility = GONE }
            2 -> {
                binding.ivArrow.visibility = GONE
                binding.btnSwitch.visibility = VISIBLE
            }
            3 -> {
                binding.tvDetail.visibility = VISIBLE
                binding.tvDetail.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorDivider,
                        null
                    )
                )
            }
        }
    }

    fun setNotifyCount(count: Int) {
        // A count of zero or less hides the badge; for example, 3 shows "3".
        if (count > 0) {
            binding.tvNotifyCount.visibility = VISIBLE
            binding.tvNotifyCount.text = count.toString()
        } else {
            binding.tvNotifyCount.visibility = GONE
        }
    }

    fun switch(): SwitchMaterial = binding.btnSwitch
    fun detailView(): TextView = binding.tvDetail
}
