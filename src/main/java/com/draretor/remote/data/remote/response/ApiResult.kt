/*
 * A generic envelope that pairs a success flag and an optional message with the typed data
 * payload.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

data class ApiResult<T>(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: T
)
