package com.draretor.remote.data.local.models

/**
 * expireDate is kept as raw text and is not parsed here.
 */
data class LocationLinkDetail(
    val ime: String,
    val expireDate: String
)
