package com.draretor.remote.services.autocommand

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Fired by the daily auto-arm alarm; starts AutoCommandService, which does the work in the
 * foreground.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        ContextCompat.startForegroundService(context, Intent(context, AutoCommandService::class.java))
    }
}
