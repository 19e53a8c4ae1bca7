/*
 * Shows one row per session device in a RecyclerView. Each row is three "label: value" lines built
 * from the device model, the installed app version and the last login date. setItems swaps in a
 * new list and redraws every row. Each bind writes all three text views, so a recycled row never
 * shows values from the item it held before.
 */
package com.draretor.remote.ui.home.settings.sessions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.data.remote.response.SessionsDevice
import com.draretor.remote.databinding.AdapterSessionItemBinding
import com.draretor.remote.util.DateUtils

class SessionAdapter : RecyclerView.Adapter<SessionAdapter.SessionViewHolder>() {

    private var list: List<SessionsDevice> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<SessionsDevice>) {
        // Keeps the caller's list as given, and getItemCount and onBindViewHolder read from it.
        // Any later change to that list only appears after another setItems call.
        this.list = list
        // There is no diffing, so every visible row is rebound, even when only one entry changed.
        notifyDataSetChanged()
    }

    class SessionViewHolder(
        private val binding: AdapterSessionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SessionsDevice) {
            val context = binding.root.context
            // A null model still prints the label with an empty value, so the row keeps its
            // layout.
            binding.tvDevice.text = String.format(
                "%s: %s",
                context.getString(R.string.device_model),
                item.model ?: ""
            )
            // itemView is binding.root (passed to the ViewHolder constructor), so this context is
            // the same one used for the device line.
            binding.tvVersion.text = String.format(
                "%s: %s",
                itemView.context.getString(R.string.installed_version),
                item.appVersion ?: ""
            )
            // Cleared when there is no last login, so a recycled row does not keep another's.
            binding.tvLastLogin.text = item.lastLogin?.let { lastLogin ->
                String.format(
                    "%s: %s",
                    itemView.context.getString(R.string.last_login),
                    DateUtils.longDateToShamsi(lastLogin)
                )
            } ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SessionViewHolder(AdapterSessionItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        // The position comes from RecyclerView and is always below list.size, which getItemCount
        // reports.
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
