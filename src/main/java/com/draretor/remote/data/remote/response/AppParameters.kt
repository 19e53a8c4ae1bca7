/*
 * Gson model of one named app parameter with its id, value and version. Every field is nullable,
 * so callers must handle absent values.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

data class AppParameters(
    @SerializedName("name")
    val name: String?,
    @SerializedName("parameterId")
    val parameterId: Int?,
    @SerializedName("parameterName")
    val parameterName: String?,
    @SerializedName("parameterValue")
    val parameterValue: String?,
    @SerializedName("version")
    val version: Int?
)
