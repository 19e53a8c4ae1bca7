package com.draretor.remote.data.local.models

/**
 * Carries the text of an SMS reply to an admin command.
 */
data class MessageEvent(
    val message: String
)
