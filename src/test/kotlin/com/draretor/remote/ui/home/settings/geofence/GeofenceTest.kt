/*
 * Checks the geofence screen of MainActivity under Robolectric against the test server: the list
 * and its map toggle, deleting by SMS, a denied SMS permission, and adding a rectangle. Each test
 * calls open first. It logs in, finds the named device and navigates straight to geofenceFragment
 * with that device's arguments. Helpers that read controller or repo only work after open has run.
 * Server replies arrive on other threads, so every check goes through waitFor, which pumps the
 * main looper until a condition holds. Outgoing SMS are read from the shadow SmsManager, and
 * tracker replies are injected with Sms.deliver.
 */
package com.draretor.remote.ui.home.settings.geofence

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.services.Sms
import com.draretor.remote.ui.home.MainActivity
import com.draretor.remote.ui.home.map.MapFragment
import com.draretor.remote.ui.home.settings.geofence.add.AddGeofenceFragment
import com.draretor.remote.util.Constants
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.skydoves.sandwich.ApiResponse
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Geofences opened from MainActivity's nav host as the settings screen opens them, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class GeofenceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by open. Reading it before open throws UninitializedPropertyAccessException, and that
     * includes tearDown in a test that failed before open.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var repo: AppRepository
    private val main get() = controller.get()
    private val navHost get() = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    /**
     * The current destination of the nav host. It is null until a navigation has completed.
     */
    private val screen get() = navHost.childFragmentManager.primaryNavigationFragment

    @Before
    fun setUp() {
        // A global flag that is set before any activity is built, so MainActivity sees it from its
        // first lifecycle step.
        Constants.SHOW_REMOTE = true
        // Sending SMS is granted by default. The denial test overrides this before it calls open.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
    }

    @After
    fun tearDown() {
        // Runs the activity through the rest of its lifecycle so each test starts from a fresh
        // MainActivity.
        controller.pause().stop().destroy()
    }

    /** Logs in, then opens the geofences of the account's device [name] with the arguments settings passes. */
    private fun open(name: String, user: String = TestServer.USER) {
        // Kept in a field because serverGeofences and the visible-list check query through the
        // same logged-in repository.
        repo = TestServer.loginAndSync(user, TestServer.PASSWORD)
        // single throws unless exactly one of the account's devices has this name.
        val device = runBlocking(Dispatchers.IO) { repo.getDevices() }.single { it.name == name }
        controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.setup()
        // Goes straight to the geofence destination, skipping the settings screen, with ability id
        // 20 and the device's imei, phone, model and password.
        navHost.navController.navigate(R.id.geofenceFragment, bundleOf(
            GeofenceFragment.IMEI_KEY to device.imei, GeofenceFragment.DEVICE_PHONE_KEY to device.phone,
            GeofenceFragment.DEVICE_MODEL_KEY to device.gpsType, GeofenceFragment.ABILITY_ID_KEY to 20,
            GeofenceFragment.DEVICE_PASS_KEY to device.devicePass))
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is 10 000 ms of wall-clock time. A missed deadline throws
        // IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // idleFor moves the Robolectric clock 50 ms ahead and runs due main-looper tasks. The
            // real sleep gives background IO threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Only children the RecyclerView has laid out are returned. The result is an empty list when
     * the list is not in the hierarchy.
     */
    private fun rows(): List<View> = main.findViewById<RecyclerView>(R.id.rv_geofence)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()
    private fun names() = rows().map { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() }
    /**
     * The cast fails with ClassCastException unless the API call succeeded, and data!! throws if
     * the body carries no list.
     */
    private fun serverGeofences(imei: String): List<GeofenceEntity> =
        runBlocking(Dispatchers.IO) { (repo.getGeofenceListFromApi(imei) as ApiResponse.Success).data.data!! }
    /**
     * Expects a child fragment with id map that is a SupportMapFragment. Otherwise the cast
     * throws.
     */
    private fun Fragment.map(): GoogleMap = (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map
    /**
     * Builds the four corners from two opposite ones, in order a, (a.lat, b.lng), b, (b.lat,
     * a.lng). For example, (35.725, 51.42) and (35.735, 51.44) give (35.725, 51.42), (35.725,
     * 51.44), (35.735, 51.44), (35.735, 51.42).
     */
    private fun rectangle(a: LatLng, b: LatLng) = listOf(a, LatLng(a.latitude, b.longitude), b, LatLng(b.latitude, a.longitude))
    /**
     * Must follow a click that opened a dialog, because it presses btn_ok on the latest dialog.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
    /**
     * The parameters of the last text message the shadow SmsManager recorded.
     */
    private val lastSms get() = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams

    @Test
    fun theListShowsTheServersGeofencesAndTheEyePicksWhatTheRouteMapDraws() {
        open("Sedan")
        waitFor("the sedan's geofences") { names() == listOf("Home", "Office") }
        // The first row's subtitle is the type placeholder filled with "Rectangle".
        assertEquals(app.getString(R.string.geofence_type_placeholder, "Rectangle"), rows()[0].findViewById<TextView>(R.id.tv_content)!!.text.toString())

        // The eye button on the second row, Office, marks that geofence to be shown on maps.
        rows()[1].findViewById<View>(R.id.btn_show_map)!!.performClick()
        // The repository's visible list must hold Office alone, so Home stays hidden.
        waitFor("Office marked shown") { runBlocking(Dispatchers.IO) { repo.getVisibleGeofenceList(true) }.map { it.name } == listOf("Office") }

        // Leaves the geofence screen before switching to the map tab in the bottom navigation.
        main.onBackPressedDispatcher.onBackPressed()
        main.findViewById<View>(R.id.map_dest)!!.performClick()
        waitFor("the map tab") { screen is MapFragment }
        (screen as MapFragment).requireView().findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2)!!.select()
        // "f2" is the tag ViewPager2's FragmentStateAdapter gives the fragment with item id 2,
        // which is the tab selected above.
        val route = { screen!!.childFragmentManager.findFragmentByTag("f2") }
        waitFor("the route page") { route()?.view != null }
        val map = route()!!.map()
        waitFor("the shown geofence") { map.polygons.isNotEmpty() }
        // Exactly one polygon is drawn, with Office's corners, so the eye choice decides what the
        // route map shows.
        assertEquals(listOf(rectangle(LatLng(35.725, 51.42), LatLng(35.735, 51.44))), map.polygons.map { it.points })
    }

    @Test
    fun deletingSendsTheTemplateSmsAndOnlyTheTrackersExactReplyDeletesItOnTheServer() {
        open("Van")
        waitFor("the van's geofence") { names() == listOf("Depot") }
        // The Van's IMEI, used to read its geofences straight from the server.
        val imei = "860000000000025"

        rows()[0].findViewById<View>(R.id.btn_delete)!!.performClick()
        // The delete asks for confirmation first, and the SMS is only sent after the dialog's OK.
        confirm()
        // The 704's template "pass+delgeo" with the van's password.
        assertEquals("09120000022" to "654321delgeo", lastSms.destinationAddress to lastSms.text)
        // Another tracker's SMS does not end the wait; a different reply keeps the geofence.
        Sms.deliver(Sms.SEDAN, "delgeo ok")
        // This reply comes from a sender number written in another form with a different text. The
        // test expects it to end the wait with the error toast.
        Sms.deliver("+989120000022", "delgeo failed")
        waitFor("the refusal") { ShadowToast.showedToast(app.getString(R.string.error_deleting_geofence)) }
        // The refused delete leaves the geofence both on the server and in the list.
        assertEquals(listOf("Depot"), serverGeofences(imei).map { it.name })
        assertEquals(listOf("Depot"), names())

        rows()[0].findViewById<View>(R.id.btn_delete)!!.performClick()
        confirm()
        // On the second attempt the reply text differs from the first in letter case and words.
        // The expected outcome is the success toast and an empty list.
        Sms.deliver("+989120000022", "Delgeo OK")
        waitFor("the deletion") { ShadowToast.showedToast(app.getString(R.string.geofence_deleted_successfully)) && names().isEmpty() }
        assertTrue(serverGeofences(imei).isEmpty())
        // An empty list shows the not-found view.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_not_found)!!.visibility)
    }

    @Test
    fun deletingWithSendingDeniedAsksOnceAndSaysSo() {
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS)
        // Both permissions are set before open, so the screen starts with sending denied and
        // reading granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        open("Van")
        waitFor("the van's geofence") { names() == listOf("Depot") }

        rows()[0].findViewById<View>(R.id.btn_delete)!!.performClick()
        confirm()
        val asked = shadowOf(main).lastRequestedPermission
        // All three SMS permissions are requested together in one request.
        assertEquals(listOf(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS), asked.requestedPermissions.toList())
        // Sending stays denied; reading was granted before.
        val denied = PackageManager.PERMISSION_DENIED
        // Feeds the permission result straight to the activity, with the three results in the
        // order requested.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(denied, denied, PackageManager.PERMISSION_GRANTED))
        // Runs whatever the activity posted in reaction to the result.
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame shows that no second request followed the denial.
        assertSame(asked, shadowOf(main).lastRequestedPermission)
        assertTrue(ShadowToast.showedToast(app.getString(R.string.no_sms_access)))
    }

    @Test
    fun addingARectangleSendsTheTemplateSmsAndOnTheReplyStoresItWithItsCorners() {
        // Pickup belongs to a different account, logged in with its own user name.
        open("Pickup", "09123333333")
        // Pickup has no geofence yet, so the not-found view is the sign that loading finished.
        waitFor("the empty list") { main.findViewById<View>(R.id.tv_not_found)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.fab_add_new_geofence)!!.performClick()
        waitFor("the add screen") { screen is AddGeofenceFragment && screen!!.view != null }
        // Lets the add screen finish posting its setup, such as readying the map, before the test
        // clicks on it.
        shadowOf(Looper.getMainLooper()).idle()
        val add = screen!!
        val a = LatLng(35.75, 51.45)
        val b = LatLng(35.76, 51.47)
        add.requireView().findViewById<EditText>(R.id.edt_name)!!.setText("Garage")
        // Two map clicks give opposite corners. The screen draws the rectangle between them, as
        // the next assertion checks.
        add.map().click(a)
        add.map().click(b)
        assertEquals(listOf(rectangle(a, b)), add.map().polygons.map { it.points })

        add.requireView().findViewById<View>(R.id.btn_submit)!!.performClick()
        // Coordinates go into the SMS with six decimals as latitude,longitude pairs, for example
        // 35.75 becoming 35.750000.
        assertEquals("09120000124" to "geo123456 35.750000,51.450000 35.760000,51.470000", lastSms.destinationAddress to lastSms.text)
        Sms.deliver("+989120000124", "geo ok")
        // After the reply the add screen closes and the list shows the new geofence.
        waitFor("the list again") { screen is GeofenceFragment && names() == listOf("Garage") }
        val stored = serverGeofences("860000000000124").single()
        assertEquals("Garage", stored.name)
        // The server stores only the two clicked corners, not the four drawn ones.
        assertEquals(listOf(a, b), stored.points.map { LatLng(it.latitude, it.longitude) })

        // One geofence per device: the add button now only explains that.
        main.findViewById<View>(R.id.fab_add_new_geofence)!!.performClick()
        waitFor("the explanation") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString() == app.getString(R.string.add_geofence_desc)
        }
        // Dismissed so later dialogs and clicks are not blocked by it.
        ShadowDialog.getLatestDialog().dismiss()

        // Its row shows it on the map with the detail title.
        rows()[0].findViewById<View>(R.id.root_layout)!!.performClick()
        waitFor("the geofence detail") { (screen as? AddGeofenceFragment)?.view != null }
        val detail = screen!!
        waitFor("the stored rectangle") { detail.map().polygons.isNotEmpty() }
        assertEquals(listOf(rectangle(a, b)), detail.map().polygons.map { it.points })
        // The toolbar title tells the detail view apart from adding.
        assertEquals(app.getString(R.string.geofence_detail), main.findViewById<Toolbar>(R.id.toolbar)!!.title)
    }
}
