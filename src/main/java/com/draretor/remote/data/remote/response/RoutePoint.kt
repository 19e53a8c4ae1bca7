/*
 * Holds one trip point read from a JSON response with Gson, each property bound to the JSON key
 * named in its @SerializedName annotation. The class has no methods of its own; the generated
 * equals, hashCode and copy cover every field.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * latitude, longitude and speed arrive as strings while startLat and startLong are doubles, so
 * callers must parse the former before doing math with them. Every property has a non-null type,
 * but Gson sets fields by reflection, so a null or missing JSON value can still reach Kotlin code.
 */
data class RoutePoint(
    @SerializedName("acc")
    val acc: Boolean,
    @SerializedName("angle")
    val angle: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("endOk")
    val endOk: Boolean,
    @SerializedName("fixTime")
    val fixTime: Int,
    @SerializedName("forTest")
    val forTest: Boolean,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("lastPid")
    val lastPid: Int,
    @SerializedName("lastZaman")
    val lastZaman: String,
    @SerializedName("lastZid")
    val lastZid: Int,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("lbs")
    val lbs: Boolean,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("masafat")
    val masafat: Int,
    @SerializedName("masafatMiangin")
    val masafatMiangin: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("pNumber")
    val pNumber: Int,
    @SerializedName("pointNumbers")
    val pointNumbers: Int,
    @SerializedName("pointid")
    val pointid: Int,
    @SerializedName("speed")
    val speed: String,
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
    @SerializedName("tripid")
    val tripid: Int,
    @SerializedName("zNumber")
    val zNumber: Int,
    @SerializedName("zaman")
    val zaman: String
)
