/*
 * Tests the daily auto-arm path from the settings dialog, through the scheduled alarm, to the arm
 * command reaching the server or going out by SMS. setUp logs in and syncs through TestServer,
 * grants SEND_SMS, allows exact alarms and clears the last sent SMS, so each assertion sees only
 * what its own test causes. armByAlarm fires the broadcast by hand: it finds the receiver in the
 * manifest, calls onReceive, builds the service that was started and settles until that service
 * stops itself. Server effects are measured as growth of the server's GPRS command list, counted
 * before the alarm fires.
 */
package com.draretor.remote.ui.home.settings

import android.Manifest
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.telephony.SmsManager
import android.widget.CheckBox
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.data.AppRepository
import com.draretor.remote.services.autocommand.AlarmReceiver
import com.draretor.remote.services.autocommand.AutoCommandService
import com.draretor.remote.ui.home.settings.SettingsScreen.Companion.settle
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Daily auto-arm: the settings dialog sets the alarm; the alarm's broadcast starts the service that arms the chosen devices. */
@RunWith(RobolectricTestRunner::class)
class AutoArmTest {
    /**
     * A getter, so each access returns the application of the Robolectric environment for the test
     * currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var repo: AppRepository
    /**
     * IMEI of the account's device shown as "Sedan", which every test chooses for auto-arm and
     * expects to be armed.
     */
    private val sedan = "860000000000017"

    @Before
    fun setUp() {
        // Each test gets a fresh repository that is logged in and synced, so the stored settings
        // start from the synced account.
        repo = TestServer.loginAndSync()
        // The service's SMS path is only observed through the shadow SmsManager, and that needs
        // the permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        // Lets the app schedule an exact alarm, which the dialog test then reads back from the
        // shadow AlarmManager.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The SmsManager shadow keeps state across tests, so lastSentTextMessageParams is cleared
        // and stays null until this test sends.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
    }

    /**
     * The alarm goes off: its intent reaches the receiver the manifest names for it, which starts the
     * service; the service runs until it stops itself.
     */
    private fun armByAlarm(alarmIntent: Intent) {
        // The receiver is resolved through the manifest rather than named, so the test fails if
        // the intent does not match exactly one receiver.
        val receiver = app.packageManager.queryBroadcastReceivers(alarmIntent, 0).single().activityInfo.name
        (Class.forName(receiver).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, alarmIntent)
        val started = shadowOf(app).nextStartedService
        assertEquals(AutoCommandService::class.java.name, started.component!!.className)
        // Robolectric records the startService call but does not run the service, so it is built
        // from that intent and create is called to start its work.
        val service = Robolectric.buildService(AutoCommandService::class.java, started).create().get()
        // Settles up to 100 times (each about 20 × 25 ms), skipping the rest once the service has
        // stopped itself; the assertion below fails if it never does.
        repeat(100) { if (!shadowOf(service).isStoppedBySelf) settle() }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** The sedan chosen for auto-arm and the switch set to [active], its alarm goes off; returns the server's command count from before. */
    private fun alarmWithTheSedanChosen(active: Boolean): Int {
        repo.setActiveAutoCommand(active)
        // autoActiveAlarm = 1 marks the sedan as chosen for auto-arm; the blocking repository read
        // and write run on IO.
        runBlocking(Dispatchers.IO) { repo.updateSetting(repo.getDeviceSetting(sedan)!!.apply { autoActiveAlarm = 1 }) }
        // Taken before the alarm so callers can compare the list's length afterwards.
        val before = TestServer.server.gprsCommands().size
        armByAlarm(Intent(app, AlarmReceiver::class.java))
        return before
    }

    @Test
    fun theDialogSetsTheDailyAlarmAndItsBroadcastArmsTheChosenDeviceThroughTheServer() {
        // With SMS commands off, the service is expected to arm through the server, so the command
        // appears in gprsCommands and not as an SMS.
        repo.saveSmsCommandsState(false)
        val alarm = with(SettingsScreen()) {
            val dialog = click(R.id.btn_auto_active_alert)!!
            val rows = dialog.requireViewById<RecyclerView>(R.id.rv_devices)
            // Measuring and laying out the list creates its view holders; without this,
            // findViewHolderForAdapterPosition returns null for the rows.
            rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
            (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView as CheckBox }
                .single { it.text == "Sedan" }.performClick()
            dialog.requireViewById<TimePicker>(R.id.time_picker).apply { currentHour = 7; currentMinute = 5 }
            dialog.requireViewById<SwitchMaterial>(R.id.sw_active).isChecked = true
            dialog.click(R.id.btn_submit)
            // single() also checks that submitting scheduled exactly one alarm.
            shadowOf(controller.get().getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        }
        assertTrue(repo.isActiveAutoCommand())
        // 7:05 is stored unpadded, as hour and minute joined by a colon.
        assertEquals("7:5", repo.getAlertTime())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)

        val before = TestServer.server.gprsCommands().size
        // savedIntent is the intent held by the alarm's PendingIntent, so the test fires exactly
        // what the dialog scheduled.
        armByAlarm(shadowOf(alarm.operation).savedIntent)
        val sent = TestServer.server.gprsCommands().drop(before)
        // Exactly one new command is allowed: "arm" for the sedan.
        assertEquals(listOf(sedan to "arm"), sent.map { it["imei"] to it["commandCode"] })
    }

    @Test
    fun withSmsCommandsForcedTheDeviceIsArmedBySms() {
        // The synced account has SMS commands on, so with the switch on the service is expected to
        // send the arm command by SMS.
        val before = alarmWithTheSedanChosen(true)

        val sms = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        // The SMS text is the command word followed directly by the device password, with no
        // separator.
        assertEquals("09120000011" to "arm123456", sms.destinationAddress to sms.text)
        // Nothing goes to the server when the SMS route is used.
        assertEquals(before, TestServer.server.gprsCommands().size)
    }

    @Test
    fun withAutoArmOffTheAlarmsServiceArmsNothingAndStops() {
        // With the switch off the alarm still starts the service; it must stop itself without
        // sending anything.
        val before = alarmWithTheSedanChosen(false)

        assertNull(shadowOf(SmsManager.getDefault()).lastSentTextMessageParams)
        assertEquals(before, TestServer.server.gprsCommands().size)
    }
}
