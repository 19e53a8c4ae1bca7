/*
 * Shows stored message history in a RecyclerView, one row per MessageEntity with its text, device
 * name and sent or received state. setItems swaps in the whole list and rebinds every row, and
 * each view holder fills its binding from one entity.
 */
package com.draretor.remote.ui.home.settings.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.MessageEntity
import com.draretor.remote.databinding.AdapterMessageHistoryItemBinding

class MessageHistoryAdapter : RecyclerView.Adapter<MessageHistoryAdapter.MessageViewHolder>() {

    private var list: List<MessageEntity> = listOf()

    // Set items
    fun setItems(list: List<MessageEntity>) {
        // No diffing is done, so even an identical list rebinds every row.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = AdapterMessageHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    class MessageViewHolder(private val binding: AdapterMessageHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MessageEntity) {
            binding.apply {
                tvContent.text = item.message
                // Joins the localised label and the device name, e.g. label L and device Car give
                // "L: Car".
                tvDeviceName.text = String.format(
                    "%s: %s", itemView.context.getString(R.string.tracker_name), item.deviceName
                )
                // Checked state and label both follow isSend, so sent rows are checked and show
                // the send string.
                tvState.isChecked = item.isSend
                tvState.text =
                    if (item.isSend) itemView.context.getString(R.string.send) else itemView.context.getString(
                        R.string.receive
                    )
            }
        }
    }

}
