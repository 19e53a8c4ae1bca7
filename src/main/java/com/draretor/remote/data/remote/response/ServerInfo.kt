/*
 * Carries one server entry parsed by Gson from JSON, each property read from the key named in its
 * annotation.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

data class ServerInfo(
    @SerializedName("addressType")
    val addressType: String,
    @SerializedName("api")
    val api: String,
    @SerializedName("dns")
    val dns: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("ip")
    val ip: String
)
