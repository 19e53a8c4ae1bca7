/*
 * Tests the devices list, adding a tracker, changing the default, deleting and adding device
 * admins, each in a MainActivity built, navigated to the devices list and kept in opened so @After
 * closes it. Tracker replies are simulated with Sms.deliver from the tracker's number in +98 form,
 * and the tests use TestServer.waitUntil to wait for the list, a toast or the next outgoing SMS
 * before they go on. Rows are read straight from the RecyclerView's children, so only laid-out
 * rows count. Server state is checked through TestServer.server's device records, or through a
 * repository call.
 */
package com.draretor.remote.ui.home.settings.devices

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.telephony.SmsManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.TestServer.waitUntil
import com.draretor.remote.services.Sms
import com.draretor.remote.ui.custom.dialogs.device.AddDeviceDialog
import com.draretor.remote.ui.home.MainActivity
import com.draretor.remote.ui.home.settings.devices.admins.AdminsFragment
import com.draretor.remote.ui.home.settings.devices.admins.AdminsViewModel
import com.draretor.remote.util.Constants
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The devices list, adding a tracker and its admins, opened in MainActivity's nav host, on the replacement server with trackers answering by SMS. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // tall enough to lay out every row of the lists
class DevicesScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestServer.server
    /**
     * Every activity a test builds, so close can pause, stop and destroy each one after the test.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // Set before any screen is built, because every test builds its activity after setUp.
        Constants.SHOW_REMOTE = true
        // A phone always has one; the list's reload sends it with KarbarGet.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
    }

    /** Closed as the user leaves them, so no dialog or screen stays subscribed to incoming SMS for later tests. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * The nav host holds the child fragment manager whose primary navigation fragment is the
     * screen currently shown.
     */
    private fun navHost(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    private fun screen(main: MainActivity) = navHost(main).childFragmentManager.primaryNavigationFragment!!

    /** MainActivity on the devices list. */
    private fun openDevices(): MainActivity {
        // setup() takes the activity through create, start and resume; the navigation to the
        // devices list happens only after that.
        return Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get()
            .also { navHost(it).navController.navigate(R.id.devices_list_dest) }
    }

    /**
     * Only attached children are read, and a missing list gives an empty list, so waitUntil can
     * poll before the screen exists.
     */
    private fun rowViews(main: MainActivity, list: Int): List<View> =
        main.findViewById<RecyclerView>(list)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: emptyList()

    private fun names(main: MainActivity) = rowViews(main, R.id.rv_devices).map { it.findViewById<TextView>(R.id.tv_device_name)!!.text.toString() }
    private fun admins(main: MainActivity) = rowViews(main, R.id.rv_admins).map { it.findViewById<TextView>(R.id.tv_admin)!!.text.toString() }
    /**
     * row is the child position on screen, as counted by rowViews.
     */
    private fun click(main: MainActivity, row: Int, id: Int) = rowViews(main, R.id.rv_devices)[row].findViewById<View>(id)!!.performClick()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun sentSms() = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
    /**
     * Also checks that the latest dialog is actually showing, so a dismissed one is not used by
     * mistake.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /** The add-device dialog opened from the list's add button, the tracker's number and name typed and Add tapped. */
    private fun addTracker(main: MainActivity, phone: String, name: String, configure: Boolean = false): AddDeviceDialog {
        main.findViewById<View>(R.id.btn_add_device)!!.performClick()
        val list = screen(main)
        // The dialog is added as a child fragment tagged "AddDevice" after the click, so the test
        // waits for it instead of reading it at once.
        waitUntil("the add-device dialog") { list.childFragmentManager.findFragmentByTag("AddDevice") is AddDeviceDialog }
        val dialog = list.childFragmentManager.findFragmentByTag("AddDevice") as AddDeviceDialog
        dialog.requireView().findViewById<EditText>(R.id.edt_number)!!.setText(phone)
        dialog.requireView().findViewById<EditText>(R.id.edt_name)!!.setText(name)
        // Whether the tracker is configured by SMS after its IMEI arrives.
        dialog.requireView().findViewById<CheckBox>(R.id.cb_init_config)!!.isChecked = configure
        dialog.requireView().findViewById<View>(R.id.btn_add_device)!!.performClick()
        // Runs the work the Add click posted before the sent SMS is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Both families' IMEI requests go out; the last one is the second family's.
        assertEquals(phone, sentSms().destinationAddress)
        assertEquals("Param#", sentSms().text)
        return dialog
    }

    @Test
    fun aTrackerThatAnswersWithItsImeiIsAddedOnTheServerAndToTheList() {
        val user = "09123330001"
        // Each test logs in as its own account, whose password picks that account's devices on the
        // server.
        TestServer.loginAndSync(user, "devices1")
        val main = openDevices()
        waitUntil("the account's two devices") { names(main) == listOf("Tracker: Pickup", "Tracker: Truck") }
        // Two of three allowed: the add button shows.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_add_device)!!.visibility)

        val dialog = addTracker(main, "09120000033", "Minivan")
        // The reply comes from the typed number in +98 form, and it must still be matched to the
        // tracker being added.
        Sms.deliver("+989120000033", "IMEI:860000000000033")
        // The list is reloaded after the server accepts the device.
        waitUntil("the reloaded list") { names(main).size == 3 }
        assertFalse(dialog.isAdded)
        assertEquals("Tracker: Minivan", names(main)[2])
        // The server record carries the type "602" for this short reply and the password 123456,
        // neither of which was typed.
        assertEquals(
            mapOf("imei" to "860000000000033", "gpsType" to "602", "name" to "Minivan", "phone" to "09120000033", "devicePass" to "123456"),
            server.devices(user).last()
        )
        // The account is now at its limit.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_add_device)!!.visibility)
    }

    @Test
    fun aSecondFamilyTrackerIsConfiguredStepByStepWithTheServersAddress() {
        TestServer.loginAndSync("09123333333", TestServer.PASSWORD)
        // The address the server gives may come without a port.
        server.setAppParameter("remote", "server_dns", "gps.example.net")
        // The server parameter is shared by later tests, so finally puts back the address with its
        // port.
        try {
            val main = openDevices()
            waitUntil("the devices") { names(main).isNotEmpty() }
            val dialog = addTracker(main, "09120000132", "Minibus", configure = true)
            // A long reply marks the second family.
            Sms.deliver("+989120000132", "IMEI:860000000000132;SW:V2 SECOND MODEL")
            // Each step waits until the next expected SMS has gone out and only then delivers the
            // tracker's reply, which fixes the order: SOS, center, server, time.
            waitUntil("the SOS number step") { sentSms().text == "Sos,a,09123333333,,#" }
            Sms.deliver("+989120000132", "OK SOS NUMBER")
            waitUntil("the center number step") { sentSms().text == "Center,a,09123333333#" }
            Sms.deliver("+989120000132", "OK CENTER NUMBER")
            // Although the parameter has no port, the server step still carries 9100.
            waitUntil("the server step") { sentSms().text == "Server,1,gps.example.net,9100,0#" }
            Sms.deliver("+989120000132", "OK")
            waitUntil("the time step") { sentSms().text == "Asetgmt,on#" }
            Sms.deliver("+989120000132", "OK")
            waitUntil("the reloaded list") { "Tracker: Minibus" in names(main) }
            assertFalse(dialog.isAdded)
        } finally {
            server.setAppParameter("remote", "server_dns", "gps.example.net 9100")
        }
    }

    @Test
    fun anImeiTheServerDoesNotKnowIsRefused() {
        val user = "09123330001"
        TestServer.loginAndSync(user, "devices1")
        val main = openDevices()
        waitUntil("the devices") { names(main).isNotEmpty() }
        // Snapshot of the account's devices on the server, compared after the refusal.
        val before = server.devices(user)

        val dialog = addTracker(main, "09120000098", "Stranger")
        Sms.deliver("+989120000098", "IMEI:860000000000998")
        // The refusal shows only as a toast, and the dialog is closed.
        waitUntil("the refusal") { toast() == app.getString(R.string.device_is_not_original) }
        assertFalse(dialog.isAdded)
        assertEquals(before, server.devices(user))
    }

    @Test
    fun setDefaultChangesTheDefaultOnTheServerAndInTheList() {
        val user = "09123330002"
        val repo = TestServer.loginAndSync(user, "devices2")
        val main = openDevices()
        waitUntil("the devices") { names(main).size == 2 }
        // Taps set default on the second row.
        click(main, 1, R.id.btn_set_default)
        waitUntil("the change") { toast() == app.getString(R.string.change_default_device_success) }

        val synced = runBlocking(Dispatchers.IO) { repo.getDevicesList(user, "devices2", "model", "643", "android-1") }
        // The account's device list fetched again from the server now reports 1 as
        // defaultDeviceId.
        assertEquals(1, (synced as ApiResponse.Success).data.data!!.first().defaultDeviceId)
        // Locally, only the device with this IMEI is marked default.
        assertEquals("860000000000090", runBlocking(Dispatchers.IO) { repo.getDevices() }.single { it.isDefault == 1 }.imei)
        val expected = listOf(R.color.colorPrimary, R.color.orange).map { ContextCompat.getColor(app, it) }
        // the list redraws once the stored default changes
        waitUntil("the default row") {
            rowViews(main, R.id.rv_devices).map { it.findViewById<TextView>(R.id.btn_set_default)!!.currentTextColor } == expected
        }
    }

    @Test
    fun deletingRemovesTheDeviceButTheLastOneIsKept() {
        val user = "09123330003"
        TestServer.loginAndSync(user, "devices3")
        val main = openDevices()
        waitUntil("the devices") { names(main).size == 2 }
        click(main, 0, R.id.btn_delete)
        // Deleting asks for confirmation first; btn_ok in that dialog confirms.
        shownDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        waitUntil("the reloaded list") { names(main) == listOf("Tracker: Jeep") }
        assertEquals(app.getString(R.string.delete_device_success), toast())
        // Only the remaining device is left on the server.
        assertEquals(listOf("860000000000116"), server.devices(user).map { it["imei"] })

        // Counted before the second delete, to show that no confirmation dialog opens when the
        // last device is deleted.
        val dialogs = ShadowDialog.getShownDialogs().size
        click(main, 0, R.id.btn_delete)
        // The refusal is immediate, so idling the main looper is enough and no wait is needed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.device_count_is_limit), toast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(1, server.devices(user).size)
    }

    /** Adds [phone] from the admins screen's button; returns the SMS sent to the tracker. */
    private fun addAdmin(main: MainActivity, phone: String): String {
        main.findViewById<View>(R.id.fab_create_new_admin)!!.performClick()
        shownDialog().apply {
            findViewById<EditText>(R.id.edt_phone)!!.setText(phone)
            findViewById<View>(R.id.btn_submit)!!.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Every admin command goes to the tracker's SIM, the number the replies below come from.
        assertEquals("09120000088", sentSms().destinationAddress)
        return sentSms().text
    }

    @Test
    fun anAdminIsAddedOnlyWhenTheTrackerRepliesOk() {
        val user = "09123330002"
        TestServer.loginAndSync(user, "devices2")
        val main = openDevices()
        waitUntil("the devices") { names(main).size == 2 }
        // The admin button on the first row opens the admins screen for that tracker.
        click(main, 0, R.id.btn_admin)
        waitUntil("the admins screen") { screen(main) is AdminsFragment }
        // The view model is taken from the admins fragment's store so the test can wait for what
        // it has loaded.
        val vm = ViewModelProvider(screen(main))[AdminsViewModel::class.java]
        // Adding before both lists have loaded would race with their loading.
        waitUntil("the admins and the admin commands") { vm.admins.value != null && vm.commandAbilityList.value != null }
        assertEquals(emptyList<String>(), admins(main))

        // The 602 template "admin+pass+space+number" with the device password and the number as +98.
        assertEquals("admin123456 +989123334444", addAdmin(main, "09123334444"))
        // A reply without "ok" must show the failure toast and add no admin.
        Sms.deliver("+989120000088", "admin failed")
        waitUntil("the failure") { toast() == app.getString(R.string.add_admin_failed) }
        assertEquals(emptyList<String>(), admins(main))

        assertEquals("admin123456 +989125556666", addAdmin(main, "09125556666"))
        Sms.deliver("+989120000088", "admin ok")
        waitUntil("the added admin") { admins(main) == listOf("Admin: +989125556666") }
        assertEquals(app.getString(R.string.add_admin_success), toast())
        // The server is asked directly for this tracker's admins, so the check does not depend on
        // the screen.
        val onServer = runBlocking(Dispatchers.IO) { TestServer.repository().getDeviceAdmins("860000000000082") }
        assertEquals(listOf("+989125556666"), (onServer as ApiResponse.Success).data.data!!.map { it.admin })
    }
}
