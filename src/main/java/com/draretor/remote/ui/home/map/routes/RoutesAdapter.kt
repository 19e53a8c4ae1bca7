/*
 * Shows a list of Route records in a RecyclerView, one row per route with start and end date,
 * start and end time, distance and duration. The owner pushes a whole new list through setItems
 * and registers a RoutesCallback, and each row click is passed back with the row's position and
 * its Route. Dates and times come from DateUtils, and any field whose string fails to parse is set
 * to an empty string rather than keeping text from a reused row.
 */
package com.draretor.remote.ui.home.map.routes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.data.remote.response.Route
import com.draretor.remote.databinding.AdapterRouteItemBinding
import com.draretor.remote.util.DateUtils
import com.draretor.remote.util.DateUtils.convertStringToSunDateStr
import com.draretor.remote.util.RoutesCallback
import java.util.Locale

class RoutesAdapter : RecyclerView.Adapter<RoutesAdapter.RouteViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, so clicks before then do nothing.
     */
    private var callback: RoutesCallback? = null
    private var list: List<Route> = listOf()

    fun setItems(list: List<Route>) {
        this.list = list
        // Replaces the whole list without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(callback: RoutesCallback) {
        this.callback = callback
    }

    inner class RouteViewHolder constructor(private val binding: AdapterRouteItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val ctx: Context = binding.root.context

        fun bind(item: Route) {
            // Persian uses the context-aware solar-date conversion; other languages parse and
            // reformat. If parsing gives null, the view is cleared, so a recycled row shows no
            // other route's date.
            if (Locale.getDefault().language == "fa") {
                binding.tvSrcDate.text = ctx.convertStringToSunDateStr(item.startZaman)
                binding.tvDestDate.text = ctx.convertStringToSunDateStr(item.lastZaman)
            } else {
                val srcDate = DateUtils.convertStrDateToDate(item.startZaman)

                binding.tvSrcDate.text = srcDate?.let { DateUtils.convertDateToStr(it) } ?: ""

                val destDate = DateUtils.convertStrDateToDate(item.lastZaman)

                binding.tvDestDate.text = destDate?.let { DateUtils.convertDateToStr(it) } ?: ""
            }

            // The times are parsed again here for every locale, Persian included, so the clock
            // time always comes from DateUtils.convertDateToTime whichever date format was used
            // above.
            val srcDate = DateUtils.convertStrDateToDate(item.startZaman)
            binding.tvSrcTime.text = srcDate?.let{
                String.format(Locale.ENGLISH,"%s %s",ctx.getString(R.string.hours), DateUtils.convertDateToTime(it))
            } ?: ""

            val destDate = DateUtils.convertStrDateToDate(item.lastZaman)
            binding.tvDestTime.text = destDate?.let {
                String.format(Locale.ENGLISH,"%s %s",ctx.getString(R.string.hours),DateUtils.convertDateToTime(it))
            } ?: ""


            // At 1000 or more the value is divided by 1000 and given a km suffix; below that it is
            // shown unchanged, with the meter string joined directly after it. For example, 850
            // gives the distance label, a space, then 850 followed by the meter text.
            binding.tvDistance.text = if(item.masafat >= 1000){
                String.format("%s %skm",ctx.getString(R.string.distance),(item.masafat/1000).toString())
            }else {
                String.format("%s %s%s",ctx.getString(R.string.distance),item.masafat.toString(),ctx.getString(R.string.meter))
            }

            binding.tvDuration.text = String.format("%s %s %s",ctx.getString(R.string.duration),(item.duration/60).toString(),ctx.getString(R.string.minute))

            binding.container.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // follows later moves; it is RecyclerView.NO_POSITION while the row is being
                // removed.
                callback?.onItemClick(adapterPosition, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = AdapterRouteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RouteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

}
