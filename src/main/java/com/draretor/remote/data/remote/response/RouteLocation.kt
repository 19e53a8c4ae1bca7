/*
 * Holds one location point decoded by Gson, with its JSON keys given by the SerializedName
 * annotations.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * latitude, longitude, speed and zamanInt are declared as String, so callers must parse them
 * before doing any arithmetic with them.
 */
data class RouteLocation(
    @SerializedName("acc")
    val acc: Boolean,
    @SerializedName("angle")
    val angle: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("lbs")
    val lbs: Boolean,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("speed")
    val speed: String,
    @SerializedName("zaman")
    val zaman: String,
    @SerializedName("zamanInt")
    val zamanInt: String
)
