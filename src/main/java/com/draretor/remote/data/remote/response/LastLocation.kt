/*
 * Holds one device's latest reported position and status. Gson fills each property from the JSON
 * key named in its SerializedName annotation. Latitude, longitude and speed arrive as strings, so
 * callers parse them before use.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Only imei is non-nullable, so any other key missing from the JSON leaves that field null.
 */
data class LastLocation(
    @SerializedName("devicePass")
    val devicePass: String?,
    @SerializedName("expireDate")
    val expireDate: String?,
    @SerializedName("gpsType")
    val gpsType: String?,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("lastAcc")
    val lastAcc: Boolean?,
    @SerializedName("lastAngle")
    val lastAngle: Int?,
    @SerializedName("lastLatitude")
    val lastLatitude: String?,
    @SerializedName("lastLongitude")
    val lastLongitude: String?,
    @SerializedName("lastSpeed")
    val lastSpeed: String?,
    @SerializedName("lastZaman")
    val lastZaman: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("now")
    val now: String?,
    @SerializedName("omr")
    val omr: Int?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("pointId")
    val pointId: Int?
)
