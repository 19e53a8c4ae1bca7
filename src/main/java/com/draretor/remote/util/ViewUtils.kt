package com.draretor.remote.util

import android.animation.ObjectAnimator
import android.view.View

object ViewUtils {
    private const val SLIDE_DURATION = 250L

    /**
     * Slides the view out by its own height, down by default or up when toTop is true (the
     * toolbar), and leaves it GONE.
     */
    fun hideView(view: View, toTop: Boolean = false) {
        if (view.visibility == View.GONE) return
        view.animate().cancel()
        view.animate()
            .translationY((if (toTop) -view.height else view.height).toFloat())
            .setDuration(SLIDE_DURATION)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }

    /**
     * Makes the view VISIBLE at once and slides it back into place. Cancelling a running hide also
     * drops its end action, so the view is not set GONE afterwards.
     */
    fun showView(view: View) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).setDuration(SLIDE_DURATION).start()
    }

    /** Blinks the view (alpha down and back up) the given number of times. */
    fun lightsEffect(view: View, times: Int) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.2f, 1f).apply {
            duration = 400
            repeatCount = (times - 1).coerceAtLeast(0)
            start()
        }
    }
}
