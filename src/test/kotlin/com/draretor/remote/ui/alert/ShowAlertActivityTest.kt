/*
 * Opens ShowAlertActivity the way the Show action of a real alert does, then checks what the
 * screen does for a given reply. open logs in and syncs, and delivers the reply from the Sedan's
 * number through Sms.alert. It then fires the Show PendingIntent and builds the activity from the
 * intent recorded on the application shadow.
 */
package com.draretor.remote.ui.alert

import android.content.Intent
import android.view.View
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.services.Sms
import com.draretor.remote.services.SmsService
import com.draretor.remote.ui.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The alarm screen as the alert's Show action opens it. */
@RunWith(RobolectricTestRunner::class)
class ShowAlertActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(reply: String): ShowAlertActivity {
        TestServer.loginAndSync()
        Sms.alert(Sms.SEDAN, reply).actions.first { it.title == app.getString(R.string.show) }.actionIntent.send()
        // The start recorded by the PendingIntent is used as the activity's intent, so the alert's
        // extras reach it.
        return Robolectric.buildActivity(ShowAlertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun monitorReplyDialsTheTracker() {
        val screen = open("monitor ok")
        // The dial starts as soon as the screen is set up, without a click.
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number dialled is the device's stored local form, not the international sender
        // number.
        assertTrue(dial.data.toString(), dial.data.toString().endsWith("09120000011"))
    }

    @Test
    fun openAppStartsTheAppAndStopsTheService() {
        val screen = open("help ok")
        while (shadowOf(app).nextStoppedService != null) Unit // the stops before the click
        screen.findViewById<View>(R.id.btn_open_app)!!.performClick()
        assertEquals(AuthActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The earlier stops were drained, so this record comes from the click.
        assertEquals(SmsService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The button also finishes the alarm screen.
        assertTrue(screen.isFinishing)
    }
}
