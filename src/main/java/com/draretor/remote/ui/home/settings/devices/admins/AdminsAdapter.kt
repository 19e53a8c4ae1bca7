/*
 * Lists device admins in a RecyclerView, one row per admin with a label and a delete button. The
 * owner fills the list with setItems, addItem and removeItem, and learns of delete clicks through
 * the AdminCallback set with setOnItemClickListener; a click alone never removes a row.
 */
package com.draretor.remote.ui.home.settings.devices.admins

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.data.remote.response.DeviceAdmin
import com.draretor.remote.databinding.AdapterAdminItemBinding
import com.draretor.remote.util.AdminCallback
import java.util.Locale

class AdminsAdapter : RecyclerView.Adapter<AdminsAdapter.AdminViewHolder>() {

    private var list: MutableList<DeviceAdmin> = mutableListOf()
    /**
     * Stays null until setOnItemClickListener is called, and until then delete clicks do nothing.
     */
    private var callback: AdminCallback? = null

    fun setItems(list: List<DeviceAdmin>) {
        // Copies the given list so later add and remove calls never change the caller's list.
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    fun addItem(admin: DeviceAdmin?) {
        if (admin != null) {
            this.list.add(admin)
        }
        // A null admin adds nothing but still triggers a full redraw.
        notifyDataSetChanged()
    }

    fun removeItem(admin: DeviceAdmin?) {
        notifyItemRemoved(list.indexOf(admin))
        list.remove(admin)
    }

    fun setOnItemClickListener(callback: AdminCallback) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AdminViewHolder(AdapterAdminItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AdminViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    inner class AdminViewHolder(private val binding: AdapterAdminItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DeviceAdmin) = binding.run {
            tvAdmin.text = String.format(Locale.ENGLISH, "%s: %s", itemView.context.getString(R.string.admin), item.admin)
            btnDelete.setOnClickListener {
                callback?.onDelete(item)
            }
        }
    }
}
