/*
 * Gson model of the device record that checkIsAlfa returns, mapping each JSON key to the property
 * of the same name. Every field is declared non-null.
 */
package com.draretor.remote.data.remote.response

import com.google.gson.annotations.SerializedName

data class AlfaDevice(
    @SerializedName("bar")
    val bar: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("owner")
    val owner: String,
    @SerializedName("simcard")
    val simcard: String,
    @SerializedName("sitestatus")
    val sitestatus: Int,
    @SerializedName("type")
    val type: Int
)
