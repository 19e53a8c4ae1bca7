/*
 * Pairs a phone number with message text; both fields are required strings.
 */
package com.draretor.remote.data.local.models

data class DeleteGeofenceEvent(
    val phoneNo: String,
    val message: String
)
