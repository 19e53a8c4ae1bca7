/*
 * Feeds a spinner with DeviceInfo entries, showing each device's name centred in a shared text
 * style. The adapter keeps its own list and overrides getCount and getItem, so the ArrayAdapter's
 * internal list is not used. setItems replaces that list and triggers a redraw.
 */
package com.draretor.remote.ui.home.settings.links.create

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo

class DeviceListAdapter(context: Context, resource: Int) :
    ArrayAdapter<DeviceInfo>(context, resource) {

    private var devices: List<DeviceInfo> = listOf()

    // Set items to Spinner
    fun setItems(devices: List<DeviceInfo>) {
        // List equality compares elements, so passing a list with the same devices in the same
        // order skips the refresh.
        if (this.devices == devices) return
        this.devices = devices
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return devices.size
    }

    override fun getItem(position: Int): DeviceInfo {
        return devices[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The view comes from the constructor's resource, which must be a bare TextView for this
        // cast to succeed; the text the base class sets from getItem is replaced below with the
        // device name.
        val view = super.getView(position, convertView, parent) as TextView
        view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // setTextAppearance without a Context exists only from API 23 (M); older devices use the
        // deprecated two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(R.style.SpinnerItemTextAppearance)
        } else {
            @Suppress("DEPRECATION")
            view.setTextAppearance(context, R.style.SpinnerItemTextAppearance)
        }
        view.text = devices[position].name
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(R.style.SpinnerItemTextAppearance)
        } else {
            @Suppress("DEPRECATION")
            view.setTextAppearance(context, R.style.SpinnerItemTextAppearance)
        }
        view.text = devices[position].name
        return view
    }

}
