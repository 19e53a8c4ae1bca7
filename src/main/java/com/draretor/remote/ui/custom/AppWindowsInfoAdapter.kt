/*
 * Builds the map's marker info bubble in code, as a vertical stack holding a bold, centred title
 * over a smaller grey snippet. Both use a font chosen by the device language. The map itself asks
 * for this view each time a marker's info is shown.
 */
package com.draretor.remote.ui.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.draretor.remote.R

import java.util.Locale

class AppWindowsInfoAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {
    /**
     * Returning null leaves the map's default bubble frame in place, so the map then asks
     * getInfoContents for the inner view only.
     */
    override fun getInfoWindow(marker: Marker): View? = null


    // Populate data into the Views from the Marker object
    override fun getInfoContents(marker: Marker): View? {
        val llInfo = LinearLayout(context)
        llInfo.orientation = LinearLayout.VERTICAL
        // Default font
        val fontIdDefault =
            if (Locale.getDefault().language == "fa") R.font.iransan_x_regular else R.font.roboto_regular
        val fontDefault = ResourcesCompat.getFont(context, fontIdDefault)
        val titleUi = TextView(context)
        titleUi.setTextColor(Color.BLACK)
        titleUi.setTypeface(fontDefault, Typeface.BOLD)
        titleUi.gravity = Gravity.CENTER
        titleUi.text = marker.title
        val snippetUi = TextView(context)
        snippetUi.textSize = 12f
        snippetUi.setTypeface(fontDefault, Typeface.NORMAL)
        snippetUi.gravity = Gravity.CENTER
        snippetUi.setTextColor(Color.GRAY)
        snippetUi.text = marker.snippet
        // A null title makes the safe call yield null, which is not true, so null and empty titles
        // both skip the title row; the snippet row is added in every case, even when it is empty.
        if (marker.title?.isNotEmpty() == true) {
            llInfo.addView(titleUi)
        }
        llInfo.addView(snippetUi)
        return llInfo
    }
}
