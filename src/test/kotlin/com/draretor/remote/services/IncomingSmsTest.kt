/*
 * Exercises a tracker's SMS reply end to end under Robolectric. The Sms helper broadcasts the PDU,
 * the receiver starts SmsService, and the service posts an alarm notification and writes the
 * translated text to the message table. The notification's actions then open ShowAlertActivity or
 * stop the service. Each test first calls TestServer.loginAndSync so the account's devices are
 * stored locally, because the sender's number is looked up among them. Started and stopped
 * services and activities are read from the application shadow, which hands each record out once,
 * oldest first.
 */
package com.draretor.remote.services

import android.app.Notification
import android.view.View
import android.widget.TextView
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.di.RepoModule
import com.draretor.remote.ui.alert.ShowAlertActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tracker replies arriving by SMS: the receiver, SmsService's alert, and Close on it. */
@RunWith(RobolectricTestRunner::class)
class IncomingSmsTest {
    /**
     * A getter, so each read returns the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The Sedan's IMEI: the stop reply from the Sedan's number must change this device's stored
     * power state.
     */
    private val imei = "860000000000017"

    @Test
    fun stopReplyTurnsPowerOffStoresTheMessageAndShowsTheAlert() {
        val repo = TestServer.loginAndSync()
        // Set to 1 first, so the later check for 0 shows the reply changed it rather than finding
        // a default.
        runBlocking(Dispatchers.IO) { repo.updateDeviceSetting(repo.getDeviceSetting(imei)!!.apply { powerOn = 1 }) }

        // The alert carries the app's translated wording, not the raw SMS text.
        val alert = Sms.alert(Sms.SEDAN, "Stop OK")
        val stopped = app.getString(R.string.stoped)
        assertEquals(stopped, alert.extras.getString(Notification.EXTRA_TEXT))
        val messages = RepoModule.provideAppDatabase(app).messageDao()
        // The row is written off the main thread, so await polls for it; after 3 s without a row
        // it returns null and the !! fails the test.
        val saved = Sms.await { runBlocking(Dispatchers.IO) { messages.get().firstOrNull() } }!!
        // The device name comes from the stored devices, and isSend false marks the message as
        // received rather than sent.
        assertEquals(listOf("Sedan", stopped, false), listOf(saved.deviceName, saved.message, saved.isSend))
        assertEquals(0, runBlocking(Dispatchers.IO) { repo.getDeviceSetting(imei)!!.powerOn })

        // Sending the Show PendingIntent records an activity start; that same intent is then used
        // to build the screen, so its extras reach it.
        alert.actions.first { it.title == app.getString(R.string.show) }.actionIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(ShowAlertActivity::class.java, opened).setup().get()
        assertEquals(stopped, screen.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        // Two cars on the account, so the alarm screen names the one that wrote.
        val name = screen.findViewById<TextView>(R.id.tv_name)!!
        assertEquals(View.VISIBLE, name.visibility)
        assertTrue(name.text.endsWith("Sedan"))
    }

    @Test
    fun powerStatusReadsPluggedAndActiveWithOrWithoutTheSpace() {
        TestServer.loginAndSync()
        // The reply mixes "Power:on" with "ACC: on" and "Bat: 80%", so both label forms are read.
        Sms.alert(Sms.SEDAN, "Power:on Door:off ACC: on GPRS:on Arm:on Bat: 80%")
        val messages = RepoModule.provideAppDatabase(app).messageDao()
        val text = Sms.await { runBlocking(Dispatchers.IO) { messages.get().firstOrNull() } }!!.message!!
        // Asserts one "label state" pair, with the whole text as the failure message. For example,
        // Power:on becomes battery + pluged, Door:off becomes door + close, and Arm:on becomes
        // siren_car + active.
        fun line(label: Int, state: Int) = assertTrue(text, text.contains(app.getString(label) + " " + app.getString(state)))
        line(R.string.battery, R.string.pluged)
        line(R.string.door, R.string.close)
        line(R.string.switch_e, R.string.open)
        line(R.string.gprs, R.string.pluged)
        line(R.string.siren_car, R.string.active)
        assertTrue(text, text.contains(app.getString(R.string.battery_tracker) + " 80%"))
    }

    @Test
    fun smsFromAnUnknownNumberIsIgnored() {
        TestServer.loginAndSync()
        // This number belongs to none of the stored devices.
        Sms.deliver("+989129999999", "stop ok")
        // No service is ever started, so await runs all 150 polls (about 3 s) before returning
        // null.
        assertNull(Sms.await { shadowOf(app).nextStartedService })
    }

    @Test
    fun closeCancelsTheAlertAndStopsTheService() {
        TestServer.loginAndSync()
        val alert = Sms.alert(Sms.SEDAN, "resume ok")
        while (shadowOf(app).nextStoppedService != null) Unit // the receiver's stop before its start
        // The loop above consumed every earlier stop, so the next stop record read below can only
        // come from Close.
        alert.actions.first { it.title == app.getString(R.string.close_) }.actionIntent.send()
        Sms.await { shadowOf(app).nextStoppedService }!!.also { assertEquals(SmsService::class.java.name, it.component!!.className) }
        // Close also cancels the alarm, leaving no notification posted.
        assertTrue(Sms.notifications.allNotifications.isEmpty())
    }
}
