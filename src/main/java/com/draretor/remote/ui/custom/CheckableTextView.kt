/*
 * A text view that keeps a checked flag and shows it through the standard state_checked drawable
 * state, so selectors can style it. The flag can come from XML, and a tap toggles it unless the
 * disableClick attribute turns that off. Only toggle tells the registered listener; setChecked
 * changes the look silently.
 */
package com.draretor.remote.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView

import com.draretor.remote.R

class CheckableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    companion object {
        /**
         * This is merged into the drawable state whenever the view is checked.
         */
        private val CheckedStateSet: IntArray = intArrayOf(android.R.attr.state_checked)
    }

    interface CheckListener {
        fun onChangedChecked(checked: Boolean)
    }

    private var mChecked = false
    private var mCallback: CheckListener? = null
    private var disableClickListener = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckableTextView)
        try {
            // This goes through the setChecked override, so the drawable state is refreshed before
            // the view is ever drawn, and the listener is never called.
            isChecked = typedArray.getBoolean(R.styleable.CheckableTextView_checkedState, mChecked)
            disableClickListener = typedArray.getBoolean(R.styleable.CheckableTextView_disableClick, false)
        } finally {
            typedArray.recycle()
        }
        // With disableClick set, no click listener is installed, so the state changes only through
        // code.
        if (!disableClickListener) { setOnClickListener { toggle() } }
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun setChecked(checked: Boolean) {
        mChecked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        mChecked = !mChecked
        refreshDrawableState()
        if (mCallback != null) {
            // The listener gets the new value, after the drawable state has been refreshed.
            mCallback!!.onChangedChecked(mChecked)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        var drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            drawableState =
                View.mergeDrawableStates(drawableState,
                    CheckedStateSet
                )
        }
        return drawableState
    }

    /**
     * Only one listener is held. A new non-null listener replaces the old one, and null is
     * ignored, so a listener cannot be cleared this way.
     */
    fun addCheckListener(checkListener: CheckListener?) {
        if (checkListener != null) {
            mCallback = checkListener
        }
    }
}
