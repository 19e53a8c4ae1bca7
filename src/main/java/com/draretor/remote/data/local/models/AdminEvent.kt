/*
 * Carries a phone number and its message text, compared by value.
 */
package com.draretor.remote.data.local.models

data class AdminEvent(
    val phoneNo: String,
    val message: String
)
