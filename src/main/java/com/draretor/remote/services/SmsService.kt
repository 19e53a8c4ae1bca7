package com.draretor.remote.services

/**
 * File-private, so only code in SmsService.kt can use this key.
 */
private const val ALERT_NOTIFICATION_ID = "alertNotification"
