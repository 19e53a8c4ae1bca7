/*
 * Holds a LatLng with its time text; only speed is mutable, defaulting to 0.
 */
package com.draretor.remote.data.local.models

import com.google.android.gms.maps.model.LatLng

data class RouteLocModel(
    val location: LatLng,
    var speed: Int = 0,
    val time: String
)
