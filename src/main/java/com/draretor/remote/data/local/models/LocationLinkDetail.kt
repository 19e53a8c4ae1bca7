/*
 * Pairs an imei string with an expiry date kept as plain text.
 */
package com.draretor.remote.data.local.models

data class LocationLinkDetail(
    val imei: String,
    val expireDate: String
)
