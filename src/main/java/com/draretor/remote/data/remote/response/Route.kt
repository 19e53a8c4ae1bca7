/*
 * Holds one route record decoded by Gson from a JSON response, with each property filled from the
 * key named in its SerializedName annotation.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Renaming a Kotlin property leaves the JSON format unchanged, but editing an annotation string
 * changes which key feeds it. Equality and copy cover all nineteen properties. startLat and
 * startLong arrive as numbers, unlike the string coordinates in RouteLocation.
 */
data class Route(
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("endOk")
    val endOk: Boolean,
    @SerializedName("fixTime")
    val fixTime: Int,
    @SerializedName("forTest")
    val forTest: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("lastPid")
    val lastPid: Int,
    @SerializedName("lastZaman")
    val lastZaman: String,
    @SerializedName("lastZid")
    val lastZid: Int,
    @SerializedName("masafat")
    val masafat: Int,
    @SerializedName("masafatMiangin")
    val masafatMiangin: Int,
    @SerializedName("pNumber")
    val pNumber: Int,
    @SerializedName("pointNumbers")
    val pointNumbers: Int,
    @SerializedName("startId")
    val startId: Int,
    @SerializedName("startLat")
    val startLat: Double,
    @SerializedName("startLong")
    val startLong: Double,
    @SerializedName("startOk")
    val startOk: Boolean,
    @SerializedName("startZaman")
    val startZaman: String,
    @SerializedName("zNumber")
    val zNumber: Int,
)
