/*
 * Shows notifications as rows of title and description in a RecyclerView. setItems replaces the
 * whole list and redraws every row, and onBindViewHolder fills each holder from the entry at its
 * position.
 */
package com.draretor.remote.ui.home.settings.notification

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.data.local.database.entities.NotificationEntity
import com.draretor.remote.databinding.AdapterNotificationItemBinding

class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * Empty until setItems is first called, so no rows appear before that.
     */
    private var list: List<NotificationEntity> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<NotificationEntity>) {
        // The list reference is kept as given, and every row is redrawn, with no change events for
        // single items.
        this.list = list
        notifyDataSetChanged()
    }

    class NotificationViewHolder(
        private val binding: AdapterNotificationItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NotificationEntity) {
            binding.tvTitle.text = item.title
            binding.tvDescription.text = item.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return NotificationViewHolder(AdapterNotificationItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
