/*
 * Tests the settings tab's dialogs and switches through SettingsScreen, which opens MainActivity
 * on the settings tab and clicks items and dialog buttons, settling after each. Commands to the
 * device are checked as the last SMS sent, stored values by reading the device setting and the
 * message table, and feedback by the latest toast. setUp logs in and syncs, grants SEND_SMS and
 * clears the last SMS, so a test that sends nothing sees null.
 */
package com.draretor.remote.ui.home.settings

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.telephony.SmsManager
import android.widget.EditText
import android.widget.Spinner
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.data.AppRepository
import com.draretor.remote.di.RepoModule
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.ui.home.settings.SettingsScreen.Companion.settle
import com.zeugmasolutions.localehelper.LocaleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast

/** The settings tab with the replacement server's account: the default device is the 602 "Sedan" (SIM 09120000011, password 123456). */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var repo: AppRepository
    /**
     * IMEI of the account's default device, whose stored setting the tests read back.
     */
    private val imei = "860000000000017"

    @Before
    fun setUp() {
        repo = TestServer.loginAndSync()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        // Clearing the shadow's last SMS lets the password test assert that a refused submit sends
        // nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
    }

    private fun lastSms() = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
    /**
     * Reads run in runBlocking on IO so the test waits for the stored value; !! fails the test if
     * the device has no setting.
     */
    private fun setting() = runBlocking(Dispatchers.IO) { repo.getDeviceSetting(imei)!! }
    private fun messages() = runBlocking(Dispatchers.IO) {
        // Reads every stored message text straight from the app database; a null row fails the
        // test through !!.
        RepoModule.provideAppDatabase(app).messageDao().get().map { it!!.message }
    }

    @Test
    fun speedLimitSendsTheDevicesSpeedCommandAndStoresIt() = with(SettingsScreen()) {
        val dialog = click(R.id.btn_speed)!!
        dialog.requireViewById<EditText>(R.id.edt_speed).setText("80")
        dialog.click(R.id.btn_submit)

        // The speed command goes to the device's SIM number.
        assertEquals("09120000011", lastSms().destinationAddress)
        assertEquals("speed123456 80", lastSms().text)
        // The new limit is stored in tempSpeed after the command is sent.
        assertEquals(80, setting().tempSpeed)
        // The message log records the allow_speed text followed by a space and the value.
        assertTrue(messages().contains(app.getString(R.string.allow_speed) + " 80"))
        assertEquals(app.getString(R.string.speed_control_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun devicePasswordRefusesAMismatchedRepeatAndSendsAMatchingOne() = with(SettingsScreen()) {
        val dialog = click(R.id.btn_change_password)!!
        dialog.requireViewById<EditText>(R.id.edt_new_pass).setText("111111")
        dialog.requireViewById<EditText>(R.id.edt_re_new_pass).setText("111112")
        // The repeat differs by one digit, so the submit must only show a toast and send no SMS.
        dialog.click(R.id.btn_submit)
        assertEquals(app.getString(R.string.new_pass_and_repeat_must_be_same), ShadowToast.getTextOfLatestToast())
        assertNull(lastSms())

        // The same dialog stays open after the refusal, so the repeat is corrected in place and
        // submitted again.
        dialog.requireViewById<EditText>(R.id.edt_re_new_pass).setText("111111")
        dialog.click(R.id.btn_submit)
        // The command carries the current device password, then a space and the new one.
        assertEquals("pwd123456 111111", lastSms().text)
        // The new password is kept in tempPassword.
        assertEquals("111111", setting().tempPassword)
    }

    @Test
    fun syncIntervalsUpdateTheDevicesSetting() = with(SettingsScreen()) {
        // Only the move interval is filled in; its unit spinner stays on its first entry, which
        // gives "sec".
        var dialog = click(R.id.btn_sync_device)!!
        dialog.requireViewById<EditText>(R.id.edt_duration_move).setText("30")
        dialog.click(R.id.btn_submit)
        assertEquals("interval123456 30 sec", lastSms().text)
        assertEquals("30 sec", setting().syncInterval)

        // With a stop interval both are sent and stored, stop first.
        dialog = click(R.id.btn_sync_device)!!
        dialog.requireViewById<EditText>(R.id.edt_duration_stop).setText("5")
        // Position 1 of the stop unit spinner gives "min", as the text below expects.
        dialog.requireViewById<Spinner>(R.id.sp_time_unite_stop).setSelection(1)
        dialog.click(R.id.btn_submit)
        // The stop interval comes first, joined to the move interval by a comma with no space; the
        // same string is stored.
        assertEquals("interval123456 5 min,30 sec", lastSms().text)
        assertEquals("5 min,30 sec", setting().syncInterval)
    }

    @Test
    fun smsCommandsAndFingerprintSwitchesPersist() {
        // The biometric shadow reports that authentication is possible before the screen is built,
        // and the test expects the fingerprint switch to turn on and be stored.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        with(SettingsScreen()) {
            // The synced account starts with SMS commands on, so one click turns them off.
            assertTrue(item(R.id.btn_sms_commands).switch().isChecked)
            item(R.id.btn_sms_commands).switch().performClick()
            item(R.id.btn_finger_print).switch().performClick()
        }
        // Both clicks must reach stored preferences, not just the switches on screen.
        assertFalse(repo.getSmsCommandsState())
        assertTrue(repo.isActiveFingerPrint())
    }

    @Test
    fun switchesShowTheirOwnStoredStateAfterASubScreen() = with(SettingsScreen()) {
        // Stored: SMS commands on, fingerprint off. Devices and back rebuilds the settings view.
        item(R.id.btn_devices).performClick()
        // Settling between steps lets each navigation transaction and the rebuilt settings view
        // finish before the next one.
        settle()
        controller.get().onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(item(R.id.btn_sms_commands).switch().isChecked)
        assertFalse(item(R.id.btn_finger_print).switch().isChecked)
    }

    @Test
    fun languageSwitchesTheAppsLocale() = with(SettingsScreen()) {
        // The first click opens the language dialog; the second taps the Farsi button inside it.
        click(R.id.btn_change_language)!!.click(R.id.btn_farsi)
        assertEquals("fa", LocaleHelper.getLocale(app).language)
        // Both the stored locale and the activity's configuration must change.
        assertEquals("fa", controller.get().resources.configuration.locales[0].language)
    }

    @Test
    fun logoutClearsTheAccountKeepsTheUserNameAndReturnsToAuth() = with(SettingsScreen()) {
        // The tab's logout item and the confirmation dialog's button share the id btn_logout, so
        // the second click confirms.
        click(R.id.btn_logout)!!.click(R.id.btn_logout)
        assertEquals(AuthActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
        assertFalse(repo.isLogin())
        // Logging out keeps the user name so it can be shown on the auth screen, while the device
        // list is emptied.
        assertEquals(TestServer.USER, repo.getUserName())
        assertTrue(runBlocking(Dispatchers.IO) { repo.getDevices() }.isEmpty())
    }
}
