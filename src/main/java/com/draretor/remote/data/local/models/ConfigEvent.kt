/*
 * Pairs a MessageType tag with message text, compared by value.
 */
package com.draretor.remote.data.local.models

data class ConfigEvent(
    val type: MessageType,
    val message: String
)
