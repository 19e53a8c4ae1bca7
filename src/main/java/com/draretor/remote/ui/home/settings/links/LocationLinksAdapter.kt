/*
 * Shows location links in a RecyclerView, one row each with status, user name, expiry date and
 * time, IMEI and URL. Taps on a row's delete, edit and share buttons go to the
 * LocationLinksCallback given to setOnItemClickListener. The callback field is read when the tap
 * happens, so a listener set after rows are bound still gets the taps, and with none set the
 * buttons do nothing. setItems swaps in a whole new list and redraws every row; tapping the URL
 * text opens it through showLink on the row's context.
 */
package com.draretor.remote.ui.home.settings.links

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.data.remote.response.LocationLink
import com.draretor.remote.databinding.AdapterLocationLinkItemBinding
import com.draretor.remote.util.ContextUtils.showLink
import com.draretor.remote.util.DataUtils
import com.draretor.remote.util.LocationLinksCallback
import java.util.Locale

class LocationLinksAdapter : RecyclerView.Adapter<LocationLinksAdapter.LinkViewHolder>() {

    /**
     * Null until setOnItemClickListener runs; the safe calls in the row listeners turn taps into
     * no-ops until then.
     */
    private var callback: LocationLinksCallback? = null
    /**
     * Starts empty, so getItemCount is 0 before the first setItems; setItems keeps the caller's
     * list by reference.
     */
    private var list = listOf<LocationLink>()

    /**
     * The whole data set is marked changed with no diffing, so every visible row rebinds; the lint
     * suppression covers that call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<LocationLink>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(callback: LocationLinksCallback) {
        this.callback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val binding =
            AdapterLocationLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

    /**
     * Inner class so the row listeners can read the adapter's current callback.
     */
    inner class LinkViewHolder(private val binding: AdapterLocationLinkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Reassigned on every bind from the row root, so the link listener always uses the context
         * of the view that is currently attached.
         */
        lateinit var ctx: Context

        @SuppressLint("SetTextI18n")
        fun bind(item: LocationLink) {
            ctx = binding.root.context

            // Expire date comes as "<date>T<time>"
            val sp = (item.expireDate ?: "").split("T")
            // sp[0] is the text before the first "T" and sp[1] the text after it, empty without one.
            val expireDate = sp[0]
            val expireTime = sp.getOrElse(1) { "" }

            // Locale.ENGLISH fixes only how the format string is applied; the label text still
            // comes from localized resources, and item.active picks the active or de_active label.
            binding.tvStatus.text = String.format(
                Locale.ENGLISH, "%s: %s",
                itemView.context.getString(R.string.status),
                if (item.active) itemView.context.getString(R.string.active) else itemView.context.getString(
                    R.string.de_active
                )
            )
            binding.tvUser.text = String.format(
                Locale.ENGLISH, "%s: %s",
                itemView.context.getString(R.string.user_name),
                item.userName
            )
            // The date part is empty when expireDate is null or blank, and convertToSunDate
            // receives that empty text.
            binding.tvExpireDate.text = String.format(
                Locale.ENGLISH, "%s %s",
                itemView.context.getString(R.string.expire_date_),
                DataUtils.convertToSunDate(expireDate)
            )
            // take(5) keeps hh:mm, so "14:30:00" shows "14:30"; a shorter time part shows whole.
            binding.tvExpireTime.text = String.format(
                Locale.ENGLISH, "%s %s",
                itemView.context.getString(R.string.expire_time_),
                expireTime.take(5)
            )

            // The IMEI and URL are shown as given, with no formatting.
            binding.tvImei.text = String.format(
                Locale.ENGLISH, "%s: %s",
                itemView.context.getString(R.string.device_ime),
                item.imei
            )
            binding.tvLink.text = item.urlLink

            // The listeners are replaced on each bind, so a recycled row always reports the item
            // now bound to it and not an earlier one.
            binding.tvDelete.setOnClickListener {
                callback?.onItemDeleteClick(item)
            }
            binding.tvEdit.setOnClickListener {
                callback?.onItemEditClick(item)
            }
            binding.tvShare.setOnClickListener {
                callback?.onItemShareClick(item)
            }

            // This tap opens the URL directly and does not pass through the callback.
            binding.tvLink.setOnClickListener {
                ctx.showLink(item.urlLink)
            }

        }
    }
}
