/*
 * Models a link record tied to a device imei, read from JSON by Gson.
 */
package com.draretor.remote.data.remote.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and active, expireDate and urlLink stay mutable after
 * parsing.
 */
@Parcelize
data class LocationLink(
    @SerializedName("id")
    val id: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("expireDate")
    var expireDate: String?,
    @SerializedName("urlLink")
    var urlLink: String
) : Parcelable
