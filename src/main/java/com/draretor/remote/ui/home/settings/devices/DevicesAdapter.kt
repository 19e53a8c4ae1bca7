/*
 * Lists DeviceInfo records in a RecyclerView, with each row showing labelled name, GPS type, SIM
 * number, IMEI and remaining days, and passing button taps to a single DeviceCallback. setItems
 * swaps in a new list and redraws every row. setOnItemClickListener stores the callback, which the
 * row listeners read only when a tap happens, so it can be set before or after the items.
 */
package com.draretor.remote.ui.home.settings.devices

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.databinding.AdapterDeviceItemBinding
import com.draretor.remote.util.DeviceCallback

class DevicesAdapter : RecyclerView.Adapter<DevicesAdapter.DeviceViewHolder>() {
    /**
     * The list is replaced by reference on each setItems call, and an empty list gives zero rows.
     */
    private var list = listOf<DeviceInfo>()
    /**
     * Stays null until setOnItemClickListener is called, so taps before then do nothing because of
     * the safe calls.
     */
    private var callback: DeviceCallback? = null
    fun setItems(
        list: List<DeviceInfo>
    ) {
        this.list = list
        // Every visible row is rebound without any diffing, even when only one item changed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(callback: DeviceCallback) {
        this.callback = callback
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceViewHolder {
        val binding = AdapterDeviceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        position: Int
    ) {
        val item = list[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class DeviceViewHolder(private val binding: AdapterDeviceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs again whenever a holder is recycled, so every text, color, listener and background
         * is set in all branches and nothing leaks over from the previous item.
         */
        fun bind(item: DeviceInfo) {
            // A fixed English locale keeps the format output the same whatever the device locale
            // is, while the labels still come from localized string resources.
            binding.tvDeviceName.text =
                String.format(
                    java.util.Locale.ENGLISH,
                    "%s: %s",
                    itemView.context.getString(R.string.tracker_name),
                    item.name
                )
            binding.tvDeviceType.text =
                String.format(
                    java.util.Locale.ENGLISH,
                    "%s: %s",
                    itemView.context.getString(R.string.gps_type),
                    item.gpsType ?: "unKnow"
                )
            binding.tvDevicePhone.text =
                String.format(
                    java.util.Locale.ENGLISH,
                    "%s %s",
                    itemView.context.getString(R.string.tracker_sim_card_number),
                    item.phone
                )
            binding.tvDeviceImei.text =
                String.format(
                    java.util.Locale.ENGLISH,
                    "%s %s",
                    itemView.context.getString(R.string.device_ime),
                    item.imei
                )
            // A null remainDays prints as 0, so a row shows its remain-day label, then 0, then the
            // day label.
            binding.tvRemainDay.text =
                String.format(
                    java.util.Locale.ENGLISH,
                    "%s %s %s",
                    itemView.context.getString(R.string.remain_day),
                    item.remainDays ?: 0,
                    itemView.context.getString(R.string.day)
                )

            // Only the value 1 counts as default and gets orange, while 0 or any other value falls
            // back to colorPrimary.
            if (item.isDefault == 1) {
                binding.btnSetDefault.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.context.resources,
                        R.color.orange,
                        null
                    )
                )
            } else {
                binding.btnSetDefault.setTextColor(
                    ResourcesCompat.getColor(
                        binding.root.context.resources,
                        R.color.colorPrimary,
                        null
                    )
                )
            }

            // adapterPosition is read when the tap happens, not when the row is bound, so it
            // follows later moves and can be RecyclerView.NO_POSITION while the row is being
            // removed.
            binding.btnSetDefault.setOnClickListener {
                callback?.setDefault(item,adapterPosition)
            }

            binding.btnAdmin.setOnClickListener {
                callback?.setAdmin(item)
            }

            binding.btnShowDevice.setOnClickListener {
                callback?.showOnMap(item,adapterPosition)
            }

            binding.btnDeviceConfig.setOnClickListener {
                callback?.config(item)
            }

            binding.btnDelete.setOnClickListener{
                callback?.onDelete(item)
            }

            // GPS types "100" and "200" get a highlighted background
            binding.rootLayout.setBackgroundColor(
                when (item.gpsType) {
                    "100", "200" -> {
                        binding.root.context.let {
                            ContextCompat.getColor(
                                it,
                                R.color.gps_type_100
                            )
                        }
                    }

                    else -> {
                        // Every other gpsType, null included, resets the row to white.
                        Color.WHITE
                    }
                }
            )

        }
    }
}
