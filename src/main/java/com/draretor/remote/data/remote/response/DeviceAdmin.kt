package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Response pairing an admin value with a device, given by its imei.
 */
data class DeviceAdmin(
    @SerializedName(value = "admin")
    val admin: String?,

    @SerializedName(value = "imei")
    val imei: String?,
)
