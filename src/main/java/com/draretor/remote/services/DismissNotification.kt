/*
 * Handles a notification action: when the intent carries a notificationId, it cancels that
 * notification and stops SmsService.
 */
package com.draretor.remote.services

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DismissNotification : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // -1 marks a missing id, whether from a null intent, missing extras or an absent key, and
        // then nothing is done.
        val notificationId = intent?.extras?.getInt("notificationId", -1) ?: -1
        if (notificationId != -1) {
            val notificationManager =
                context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
            context.stopService(Intent(context, SmsService::class.java))
        }
    }
}
