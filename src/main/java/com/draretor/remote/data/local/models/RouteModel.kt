/*
 * Route point at a LatLng; isPark defaults false, stopDuration and time empty, speed string "0".
 */
package com.draretor.remote.data.local.models

import com.google.android.gms.maps.model.LatLng

data class RouteModel(
    val location: LatLng,
    val isPark: Boolean = false,
    val stopDuration: String = "",
    val time: String = "",
    val speed: String = "0"
)
