/*
 * Pairs a phone number with message text; data-class equality compares both fields.
 */
package com.draretor.remote.data.local.models

data class AddGeofenceEvent(
    val phoneNo: String,
    val message: String
)
