package com.draretor.remote.services

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import com.draretor.remote.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tracker SMS delivered as the system delivers them: an SMS_RECEIVED broadcast of 3GPP PDUs. */
object Sms {
    const val SEDAN = "+989120000011" // the seed's tracker "Sedan", stored as 09120000011
    private val app get() = RuntimeEnvironment.getApplication()
    val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** A GSM SMS-DELIVER PDU from an international number; the text in the 7-bit default alphabet (letters, digits, space, ':', '%', '!'). */
    fun pdu(from: String, text: String): ByteArray {
        val digits = from.removePrefix("+")
        val address = (if (digits.length % 2 == 1) digits + "F" else digits).chunked(2).map { it.reversed().toInt(16).toByte() }
        val septets = ByteArray((text.length * 7 + 7) / 8)
        text.forEachIndexed { i, c ->
            val at = i * 7 / 8
            val shift = i * 7 % 8
            septets[at] = (septets[at].toInt() or (c.code shl shift)).toByte()
            if (shift > 1) septets[at + 1] = (c.code shr (8 - shift)).toByte()
        }
        return byteArrayOf(0, 4, digits.length.toByte(), 0x91.toByte()) + address.toByteArray() +
            byteArrayOf(0, 0, 0x42, 0x10, 0x10, 0, 0, 0, 0, text.length.toByte()) + septets
    }

    /** Sent from the app's context standing in for the system, which holds the BROADCAST_SMS the receiver demands. */
    fun deliver(from: String, text: String) {
        shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS)
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu(from, text))).putExtra("format", "3gpp"))
    }

    /** Runs the main thread while the app's background database work finishes, until [done] gives a value (null after 3 s). */
    fun <T> await(done: () -> T?): T? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The reply delivered, the SmsService the receiver starts run until it posts the alert. */
    fun alert(from: String, text: String): Notification {
        deliver(from, text)
        val started = await { shadowOf(app).nextStartedService }!!
        Robolectric.buildService(SmsService::class.java, started).create().startCommand(0, 1)
        return await { notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == app.getString(R.string.alarm_title) } }!!
    }
}
