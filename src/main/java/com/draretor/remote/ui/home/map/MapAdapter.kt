/*
 * Supplies the pages of the map view pager: the location, routes list and route pages while
 * haveTrip is true, which is its starting value, and only the location page once it is set false.
 */
package com.draretor.remote.ui.home.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.draretor.remote.ui.home.map.location.LocationFragment
import com.draretor.remote.ui.home.map.route.RouteFragment
import com.draretor.remote.ui.home.map.routes.RoutesListFragment

class MapAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private var haveTrip: Boolean = true
    /**
     * notifyDataSetChanged makes the pager ask getItemCount again, so the page count switches
     * between 3 and 1 right away.
     */
    fun setHaveTrip(have: Boolean) {
        haveTrip = have
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (haveTrip)
            3
        else
            1
    }

    override fun createFragment(position: Int): Fragment {
       return if (haveTrip){
            when (position) {
                0 -> LocationFragment()
                1 -> RoutesListFragment()
                2 -> RouteFragment()
                else -> throw IllegalStateException("Invalid adapter position")
            }
        }else
            LocationFragment()
    }
}
