/*
 * Shows devices as checkable rows and keeps each item's autoActiveAlarm setting matched to its
 * row's checked state. setItems copies the given list into a new list that still holds the
 * caller's item objects, so checkbox changes also alter the objects the caller passed in. list
 * exposes the current items read-only.
 */
package com.draretor.remote.ui.custom.dialogs.command

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting
import com.draretor.remote.databinding.AdapterDeviceChooseItemBinding

class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.DeviceHolder>() {

    private var _list = mutableListOf<DeviceAndSetting>()
    val list: List<DeviceAndSetting> get() = _list

    fun setItems(items: List<DeviceAndSetting>) {
        _list = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
        val binding = AdapterDeviceChooseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        val item = _list[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = _list.size

    inner class DeviceHolder(val binding: AdapterDeviceChooseItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DeviceAndSetting) {
            binding.root.apply {

                // Cleared first so that setting isChecked below fires no change listener left over
                // from a recycled row.
                setOnCheckedChangeListener(null)

                // Only a value of exactly 1 counts as checked.
                isChecked = item.setting.autoActiveAlarm == 1
                text = item.device?.name

                setOnClickListener {
                    // CompoundButton toggles before this runs, so isChecked is already the new
                    // state. A holder with no position yet (the list is being redrawn) is skipped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    _list[adapterPosition].setting?.autoActiveAlarm = if (isChecked) 1 else 0
                    // Redraws the row so that bind reads the stored flag again.
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }
}
