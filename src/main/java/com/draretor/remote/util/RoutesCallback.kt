/*
 * Reports a click on a Route item along with its list position.
 */
package com.draretor.remote.util

import com.draretor.remote.data.remote.response.Route

interface RoutesCallback {
    fun onItemClick(position: Int, item: Route)
}
