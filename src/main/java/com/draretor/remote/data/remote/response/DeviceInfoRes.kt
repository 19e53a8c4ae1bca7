/*
 * Holds one device's account and status data as Gson reads it from a JSON response, with each
 * property bound to its JSON key by @SerializedName. It carries identity and credentials,
 * subscription validity figures, the last reported position and motion readings, and a list of the
 * local database's DeviceAbility entities.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName
import com.draretor.remote.data.local.database.entities.DeviceAbility

/**
 * Not every parameter has a default, so Kotlin generates no no-argument constructor; Gson then
 * builds the object without running this constructor, so the defaults apply only when Kotlin code
 * constructs it.
 */
data class DeviceInfoRes(

    @SerializedName(value = "imei")
    val imei: String,

    @SerializedName(value = "accessId")
    val accessId: Int,

    @SerializedName(value = "active")
    val active: Boolean,

    @SerializedName(value = "currentDate")
    val currentDate: String?,

    @SerializedName(value = "defaultDeviceId")
    val defaultDeviceId: Int? = 0,

    @SerializedName(value = "deviceName")
    val deviceName: String,

    @SerializedName(value = "devicePass")
    val devicePass: String,

    @SerializedName(value = "expireDate")
    val expireDate: String?,

    @SerializedName(value = "gpsType")
    val gpsType: String? = "",

    @SerializedName(value = "lastAcc")
    val lastAcc: Boolean? = false,

    @SerializedName(value = "lastAngle")
    val lastAngle: Int? = 0,

    @SerializedName(value = "lastLatitude")
    val lastLatitude: String?,

    @SerializedName(value = "lastLongitude")
    val lastLongitude: String?,

    @SerializedName(value = "lastSpeed")
    val lastSpeed: String?,

    @SerializedName(value = "lastZaman")
    val lastZaman: String?,

    @SerializedName(value = "name")
    val name: String?,

    @SerializedName(value = "password2")
    val password2: String,

    @SerializedName(value = "phone")
    val phone: String,

    @SerializedName(value = "remainDays")
    val remainDays: Int?,

    @SerializedName(value = "userName")
    val userName: String,

    @SerializedName(value = "validAndroidCount")
    val validAndroidCount: Int,

    @SerializedName(value = "validDeviceCount")
    val validDeviceCount: Int,

    @SerializedName(value = "validTrip")
    val validTrip: Int,

    @SerializedName(value = "ability")
    val ability: List<DeviceAbility>?,
)
