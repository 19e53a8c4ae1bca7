/*
 * Describes one device session parsed by Gson from JSON.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a null or missing key gives null; userName is read from the
 * lowercase key username.
 */
data class SessionsDevice(
    @SerializedName("username")
    val userName: String?,

    @SerializedName("androidId")
    val androidId: String?,

    @SerializedName("model")
    val model: String?,

    @SerializedName("lastLogin")
    val lastLogin: String?,

    @SerializedName("appVersion")
    val appVersion: String?,
)
