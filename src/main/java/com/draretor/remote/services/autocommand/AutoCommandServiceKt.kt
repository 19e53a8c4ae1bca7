@file:JvmName("AutoCommandServiceKt")

package com.draretor.remote.services.autocommand

/**
 * Serves as both the channel id and the channel name, and the builder must use the same id.
 */
const val ALERT_NOTIFICATION_ID = "alertNotification"
