package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Response pairing an admin value with a device; the property ime is filled from the JSON key
 * "imei".
 */
data class DeviceAdmin(
    @SerializedName(value = "admin")
    val admin: String?,

    @SerializedName(value = "imei")
    val ime: String?,
)
