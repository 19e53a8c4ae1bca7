/*
 * Tests MainActivity after TestServer.loginAndSync has logged in the seed user and stored its
 * devices. Each test opens the activity and uses waitUntil for results that arrive from server
 * calls on other threads. Helpers find the newest showing dialog by its message, wait for the
 * remote tab's command list, read the message table, and age the Sedan's stored record so the
 * expiry and silence warnings appear. The update test changes the server's version parameters, and
 * restoreServer writes the defaults back after each test so later tests start from them. Commands
 * go out as SMS when SMS commands are on and permission is granted, and through the server
 * otherwise.
 */
package com.draretor.remote.ui.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.telephony.SmsManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.TestServer.waitUntil
import com.draretor.remote.data.AppRepository
import com.draretor.remote.di.RepoModule
import com.draretor.remote.ui.home.remote.RemoteViewModel
import com.draretor.remote.util.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** The main screen with the real App, its component and the replacement server, after a login with the seed user. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each read returns the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes through TestServer for the current server.
     */
    private val server get() = TestServer.server
    /**
     * IMEI of the seed's Sedan, the default device that staleDefault rewrites and the server
     * commands name.
     */
    private val sedanImei = "860000000000017"

    @Before
    fun setUp() {
        // A fresh process: the login screen turns remote off only for gpsType 601/704/705 (the seed's default is 602).
        Constants.SHOW_REMOTE = true
        // Robolectric's media player plays any source (the sound effects are raw WAVs).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @After
    fun restoreServer() {
        // Put back after every test. The update test raises LastVersion to 650 and MinValidVersion
        // to 645, both above the installed 6.4.3 shown on the about page, which brings the
        // optional and then the forced dialog.
        server.setAppParameter("remote", "LastVersion", "643")
        server.setAppParameter("remote", "MinValidVersion", "640")
    }

    /**
     * setup runs create, start, resume and makes the window visible.
     */
    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The newest showing dialog whose message holds the string [text], or null. */
    private fun dialog(text: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        // Dismissed dialogs stay in the shown list, so isShowing filters them out. Dialogs without
        // tv_message give null, and == true turns that into false.
        it.isShowing && it.findViewById<TextView>(R.id.tv_message)?.text?.contains(app.getString(text)) == true
    }

    private fun navHost(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    /** Opens Main on the remote tab and waits for the default device's remote commands. */
    private fun openRemote(): MainActivity {
        val main = open()
        // Right after open only the start destination's fragment exists, so single holds.
        val remote = navHost(main).childFragmentManager.fragments.single()
        // Gets the RemoteViewModel stored for that fragment, creating it if absent.
        val vm = ViewModelProvider(remote)[RemoteViewModel::class.java]
        // The command buttons act only once this list has arrived.
        waitUntil("the remote commands") { vm.commandAbilityList.value?.isNotEmpty() == true }
        return main
    }

    /**
     * The shadow keeps the last text sent through SmsManager; null means nothing was sent.
     */
    private fun sentSms() = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams

    private fun history() = runBlocking(Dispatchers.IO) {
        // A database instance is opened on each call and closed in finally, even when get throws.
        RepoModule.provideAppDatabase(app).run { try { messageDao().get() } finally { close() } }
    }

    private fun staleDefault(repo: AppRepository, remainDays: Int) = runBlocking(Dispatchers.IO) {
        val sedan = repo.getDevices().first { it.imei == sedanImei }
        // An old lastZaman makes the Sedan count as silent; remainDays picks the wording: 3 gives
        // the expiry warning, -2 the expired one.
        repo.updateDeviceInfo(sedan.copy(remainDays = remainDays, lastZaman = "200101000000"))
    }

    @Test
    fun opensOnRemoteWithTheServersUnreadCountOnSettings() {
        TestServer.loginAndSync()
        val main = open()
        // The remote tab is the start destination.
        assertEquals(R.id.remote_dest, navHost(main).navController.currentDestination!!.id)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(R.id.remote_dest, bar.selectedItemId)
        // Payam_Get's two notifications are stored unread; reading them removes the badge rather than showing 0.
        waitUntil("the badge") { bar.getBadge(R.id.settings_dest)?.number == 2 }
        main.setReadNotifications()
        waitUntil("the badge removed") { bar.getBadge(R.id.settings_dest) == null }
    }

    @Test
    fun opensWithNoStoredDevices() {
        // The offline login of an account that has no device yet.
        val repo = TestServer.loginAndSync()
        runBlocking(Dispatchers.IO) { repo.clearDevices() }
        val main = open()
        // The badge shows the server has answered; with no devices no dialog follows.
        waitUntil("the server's answers") { main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.getBadge(R.id.settings_dest) != null }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun expiryWarningRenewOpensTheServersLink() {
        // Three days left brings the expiry warning rather than the expired one.
        staleDefault(TestServer.loginAndSync(), 3)
        val main = open()
        waitUntil("the expiry warning") { dialog(R.string.expire_date_message) != null }
        // OK is the renew choice.
        dialog(R.string.expire_date_message)!!.findViewById<TextView>(R.id.btn_ok)!!.performClick()
        // the remote tab's permission request may start first
        var link: Intent? = null
        // nextStartedActivity hands each start out once. The lambda keeps the first VIEW intent it
        // sees, and ?: link keeps it when later polls return other starts or null.
        waitUntil("the renew link") { link = shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } ?: link; link != null }
        // The renew link is the server's base URL with /api/ swapped for /renew/, followed by the
        // username.
        assertEquals(server.baseUrl().replace("/api/", "/renew/") + TestServer.USER, link!!.dataString)
    }

    @Test
    fun expiredWordingAndCloseLeadsToTheSilentDevicesWarning() {
        staleDefault(TestServer.loginAndSync(), -2)
        open()
        waitUntil("the expired warning") { dialog(R.string.expire_message) != null }
        // The silent-devices warning waits until the expired dialog is closed.
        assertNull(dialog(R.string.more_than_two_hours_not_send_data))
        dialog(R.string.expire_message)!!.findViewById<TextView>(R.id.btn_cancel)!!.performClick()
        waitUntil("the silent devices warning") { dialog(R.string.more_than_two_hours_not_send_data) != null }
        // The warning names each silent device, here the Sedan.
        assertTrue(dialog(R.string.more_than_two_hours_not_send_data)!!.findViewById<TextView>(R.id.tv_message)!!.text.contains("Sedan"))
    }

    @Test
    fun newerServerVersionBringsTheUpdateDialogForcedWhenBelowMinValidVersion() {
        TestServer.loginAndSync()
        // 650 is above the installed version, so an optional update is offered.
        server.setAppParameter("remote", "LastVersion", "650")
        val main = open()
        waitUntil("the update dialog") { dialog(R.string.update_app_desc) != null }
        val optional = dialog(R.string.update_app_desc)!!
        // The optional dialog lacks the required-update wording.
        assertFalse(optional.findViewById<TextView>(R.id.tv_message)!!.text.contains(app.getString(R.string.required_update_desc)))
        optional.findViewById<TextView>(R.id.btn_cancel)!!.performClick()
        // Cancel only dismisses the optional dialog.
        assertFalse(main.isFinishing)

        // 645 is also above the installed version, so the next MainActivity forces the update.
        server.setAppParameter("remote", "MinValidVersion", "645")
        val forcedMain = open()
        waitUntil("the forced update dialog") { dialog(R.string.required_update_desc) != null }
        val forced = dialog(R.string.required_update_desc)!!
        // In the forced dialog, cancel is labelled Close and finishes the activity.
        assertEquals(app.getString(R.string.close_), forced.findViewById<TextView>(R.id.btn_cancel)!!.text)
        forced.findViewById<TextView>(R.id.btn_cancel)!!.performClick()
        assertTrue(forcedMain.isFinishing)
    }

    @Test
    fun lockBySmsSendsTheTemplateToTheTrackerAndStoresItInHistory() {
        TestServer.loginAndSync()
        // With SEND_SMS granted and SMS commands on, the lock goes out as an SMS.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        val main = openRemote()
        main.findViewById<TextView>(R.id.btn_lock)!!.performClick()
        // Runs the work the click posted, including sending and the toast.
        shadowOf(Looper.getMainLooper()).idle()
        // The seed's 602 lock template "arm+pass" with the Sedan's password, to the Sedan's SIM.
        assertEquals("09120000011", sentSms().destinationAddress)
        assertEquals("arm123456", sentSms().text)
        assertEquals(app.getString(R.string.arm_active), ShadowToast.getTextOfLatestToast())
        // The history row is written off the main thread, hence the wait.
        waitUntil("the history entry") {
            history().any { it!!.deviceName == "Sedan" && it.message == app.getString(R.string.arm_active) && it.isSend }
        }
    }

    @Test
    fun commandsThroughTheServerAreRecordedThereAndPowerIsStored() {
        // SMS commands off sends commands through the server instead.
        TestServer.loginAndSync().saveSmsCommandsState(false)
        val main = openRemote()
        // Commands recorded so far; new ones are read from this index on.
        val before = server.gprsCommands().size
        main.findViewById<TextView>(R.id.btn_lock)!!.performClick()
        waitUntil("the armed toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.warning_active) }
        // The time field varies, so it is left out of the comparison.
        assertEquals(mapOf("imei" to sedanImei, "commandCode" to "arm"), server.gprsCommands()[before].filterKeys { it != "time" })
        // Nothing went out as SMS.
        assertNull(sentSms())

        val remoteImage = main.findViewById<ImageView>(R.id.iv_remote)!!
        main.findViewById<TextView>(R.id.btn_power_on)!!.performClick()
        // Power on sends resume and swaps the remote image once the server replies.
        waitUntil("power on shown") { shadowOf(remoteImage.drawable).createdFromResId == R.drawable.img_remote_on }
        // Power off asks first; only Yes sends the stop.
        main.findViewById<TextView>(R.id.btn_power_off)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog(R.string.stop_danger_message)!!.findViewById<TextView>(R.id.btn_ok)!!.performClick()
        waitUntil("power off shown") { shadowOf(remoteImage.drawable).createdFromResId == R.drawable.img_remote_off }
        // Lock, power on and power off go out as arm, resume and stop, in that order.
        assertEquals(listOf("arm", "resume", "stop"), server.gprsCommands().drop(before).map { it["commandCode"] })
    }

    @Test
    fun theGuestCannotSendAnSms() {
        // The guest ("1234") with SMS commands on (the guest login turns them off; settings can turn them on).
        TestServer.loginAndSync().saveUserName("1234")
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        val main = openRemote()
        main.findViewById<TextView>(R.id.btn_lock)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The guest's lock is refused with a toast even with SMS commands on and permission
        // granted.
        assertEquals(app.getString(R.string.sms_command_not_available), ShadowToast.getTextOfLatestToast())
        assertNull(sentSms())
        // A refused command leaves no history.
        assertTrue(history().isEmpty())
    }

    @Test
    fun aboutShowsTheServersContactsAndOpensCallAndWhatsApp() {
        TestServer.loginAndSync()
        val main = open()
        // Switches tabs the way the bottom bar does.
        main.navItemSelect(R.id.about_us_dest)
        // The contact values come from the server, hence the wait.
        waitUntil("the contacts") { main.findViewById<TextView>(R.id.tv_call)?.text?.toString() == "02100000000" }
        assertEquals("https://example.com", main.findViewById<TextView>(R.id.tv_website)!!.text.toString())
        assertEquals("989120000000", main.findViewById<TextView>(R.id.tv_whatsapp)!!.text.toString())
        assertEquals("version: 6.4.3", main.findViewById<TextView>(R.id.tv_version)!!.text.toString())

        main.findViewById<TextView>(R.id.tv_call)!!.performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial data keeps the space after "tel:".
        assertEquals("tel: 02100000000", dial.dataString)

        // Installs a package under that name, so the app finds the chat app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        main.findViewById<TextView>(R.id.tv_whatsapp)!!.performClick()
        // The started intent carries the chat intent in EXTRA_INTENT, as a chooser does.
        val chat = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals("https://wa.me/989120000000", chat.dataString)
    }
}
