/*
 * Shows stored geofences in a RecyclerView list, one row per entity with its name, a type label
 * and an eye icon for whether it shows on the map. A screen passes the entities in through
 * setItems and a GeofenceCallback through setOnItemClickListener. Each row's delete button, eye
 * button and body then report that row's entity to the callback.
 */
package com.draretor.remote.ui.home.settings.geofence

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.databinding.AdapterGeofenceItemBinding
import com.draretor.remote.util.GeofenceCallback

class GeofenceAdapter : RecyclerView.Adapter<GeofenceAdapter.GeofenceViewHolder>() {

        /**
         * Holds the list passed to setItems, which the adapter only reads. It starts empty, so the
         * count is zero before any load.
         */
        private var list: List<GeofenceEntity> = listOf()
        /**
         * Read when a click happens, not when a row is bound, so rows bound before a listener is
         * set still report to it. While it is null, clicks do nothing.
         */
        private var callback: GeofenceCallback? = null

        fun setOnItemClickListener(callback: GeofenceCallback) {
            this.callback = callback
        }

        fun setItems(list: List<GeofenceEntity>) {
            this.list = list
            // Redraws every row, because no per-item change is worked out.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeofenceViewHolder {
            val binding =
                AdapterGeofenceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return GeofenceViewHolder(binding, parent.context)
        }

        override fun onBindViewHolder(holder: GeofenceViewHolder, position: Int) {
            val item = list[position]
            holder.bind(item)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class GeofenceViewHolder(
            private val binding: AdapterGeofenceItemBinding,
            private val context: Context
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: GeofenceEntity) {
                binding.apply {
                    tvTitle.text = item.name
                    // typeId 2 gets the rectangle label and any other value gets the no-type
                    // label; either is filled into the placeholder text.
                    tvContent.text = context.getString(
                        R.string.geofence_type_placeholder,
                        if (item.typeId == 2) context.getString(R.string.rectangle) else context.getString(
                            R.string.no_type
                        )
                    )

                    btnShowMap.apply {
                        setImageResource(
                            if (item.showMap)
                                R.drawable.ic_visibility
                            else
                                R.drawable.ic_visibility_off
                        )
                    }

                    // The listeners are set again on every bind, so a recycled row always reports
                    // the item it shows now.
                    btnDelete.setOnClickListener {
                        callback?.onDelete(item)
                    }
                    btnShowMap.setOnClickListener {
                        callback?.onShowMap(item)
                    }
                    rootLayout.setOnClickListener {
                        callback?.onShowDetail(item)
                    }
                }
            }
        }
    }
