/*
 * Tests the map tab that MainActivity's bottom bar opens: MapFragment with a ViewPager2 of a
 * location page, a routes list and a route page, on the replacement server. setUp logs in and
 * syncs before building MainActivity, so the activity starts with the seed's devices. waitFor
 * moves the main looper forward in 100 ms steps with a 15 s limit, because positions, trips and
 * stops arrive from server calls on other threads. pick and filter drive the Persian date picker
 * and then the time picker as a user would, and submit the range dialog. The getters look up the
 * nav host, map fragment and pager again on each read, so they stay valid after the activity is
 * rebuilt or recreated.
 */
package com.draretor.remote.ui.home.map

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.ui.home.MainActivity
import com.github.anastr.speedviewlib.PointerSpeedometer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import java.time.Duration
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The map tab as the user opens it from MainActivity's bottom bar, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    /**
     * Replaced when a test rebuilds or recreates the activity.
     */
    private lateinit var activity: MainActivity
    /**
     * Kept so tests can destroy the activity or recreate it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Spinners report a selection when it changes, as on Android (Robolectric's shadow also
        // reports each setSelection call, which the screens' default-device observers would echo).
        System.setProperty(REAL_SPINNER, "true")
        // Logged in before the build, so MainActivity reads stored devices from its first frame.
        TestServer.loginAndSync()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
    }

    private fun openMapTab() {
        // Clicks the bottom bar item's view itself, as a tap would.
        activity.findViewById<View>(R.id.map_dest)!!.performClick()
        waitFor("the map tab") { navHost.childFragmentManager.primaryNavigationFragment is MapFragment }
    }

    @After
    fun tearDown() {
        // Cleared, so later test classes get Robolectric's default spinner behaviour.
        System.clearProperty(REAL_SPINNER)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // idleFor also runs messages posted with a delay up to 100 ms; the short sleep lets
            // background threads post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
    private val mapFragment get() = navHost.childFragmentManager.primaryNavigationFragment as MapFragment
    private val pager get() = mapFragment.requireView().findViewById<ViewPager2>(R.id.viewPager)!!

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, and with default ids that is the
     * position.
     */
    private fun page(position: Int): Fragment? = mapFragment.childFragmentManager.findFragmentByTag("f$position")

    private fun Fragment.map(): GoogleMap = (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map

    private fun openRoutesTab(): RecyclerView {
        openMapTab()
        // Tab 1 is the routes list.
        mapFragment.requireView().findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        // The seed account has two trips.
        waitFor("the routes list") { page(1)?.view?.findViewById<RecyclerView>(R.id.rv_routes)?.adapter?.itemCount == 2 }
        return page(1)!!.requireView().findViewById<RecyclerView>(R.id.rv_routes)!!
    }

    /** Picks the day in the Persian date picker, then the time, as the user does. */
    private fun pick(card: View, year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        card.performClick()
        val datePicker = ShadowAlertDialog.getLatestAlertDialog()
        // GregorianCalendar takes a 0-based month, hence month - 1; the result gives the Persian
        // year, month and day the pickers need.
        val jalali = PersianPickerDate(GregorianCalendar(year, month - 1, day).time)
        // The dialog's view is a row of three NumberPickers, set in order as year, month and day.
        val pickers = (shadowOf(datePicker).view as LinearLayout).let { row -> (0..2).map { row.getChildAt(it) as NumberPicker } }
        pickers[0].value = jalali.persianYear
        pickers[1].value = jalali.persianMonth
        pickers[2].value = jalali.persianDay
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the day opens the time picker, which becomes the latest dialog.
        val timePicker = ShadowAlertDialog.getLatestAlertDialog() as TimePickerDialog
        timePicker.updateTime(hour, minute)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun filter(dialogView: View, from: IntArray, to: IntArray) {
        // Each array holds year, month, day, hour and minute.
        pick(dialogView.findViewById<View>(R.id.cv_start)!!, from[0], from[1], from[2], from[3], from[4])
        pick(dialogView.findViewById<View>(R.id.cv_end)!!, to[0], to[1], to[2], to[3], to[4])
        dialogView.findViewById<View>(R.id.btn_submit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutInternetTheMapTabSaysSoAndTheBottomBarMovesToAbout() {
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        for (type in listOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI)) {
            // Both mobile and Wi-Fi report disconnected, so the app sees no network.
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED))
        }
        activity.findViewById<View>(R.id.map_dest)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast())
        // Instead of opening the map, the bottom bar moves to the about tab.
        assertEquals(R.id.about_us_dest, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
    }

    @Test
    fun lastLocationPutsTheServersPositionOnTheMapAndTheSpeedOnTheGauge() {
        openMapTab()
        waitFor("the location page") { page(0)?.view != null }
        val location = page(0)!!
        val map = location.map()
        waitFor("the sedan's marker") { map.markers.isNotEmpty() }
        // The seed's last sedan point: 35.705, 51.408 at 15 knots (27 km/h).
        assertEquals(listOf(LatLng(35.705, 51.408)), map.markers.map { it.position })
        assertEquals(LatLng(35.705, 51.408), map.cameraPosition.target)
        assertEquals(27f, location.requireView().findViewById<PointerSpeedometer>(R.id.speedView)!!.speed)

        location.requireView().findViewById<View>(R.id.btn_hide_all)!!.performClick()
        // Clicking the button makes every device's marker show, so the Van joins the Sedan.
        waitFor("every device's marker") { map.markers.size == 2 }
        assertTrue(map.markers.any { it.position == LatLng(35.73, 51.37) && it.title == "Van" })
    }

    @Test
    fun aTappedTripIsDrawnOnTheRoutePageWithNextAndBackToTheList() {
        val list = openRoutesTab()
        waitFor("the trip rows") { list.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first row opens the route page with that trip.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the route page") { page(2)?.view != null }
        val route = page(2)!!
        val map = route.map()
        // The newest trip first: the sedan's points 7..11, A at the first and B at the last.
        waitFor("the trip") { map.polylines.size == 5 }
        assertEquals(LatLng(35.731, 51.434), map.polylines.first().points.first())
        assertEquals(LatLng(35.731, 51.434), map.markers.single { it.title == "Start" }.position)
        assertEquals(LatLng(35.70, 51.40), map.markers.single { it.title == "End" }.position)

        route.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
        // Next draws the older trip.
        waitFor("the older trip") { map.polylines.size == 6 }
        route.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
        // The account has only two trips, so a second Next reports the end.
        assertEquals(activity.getString(R.string.end_of_routes), ShadowToast.getTextOfLatestToast())

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back returns the pager to the routes list.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun routeFilterRefusesLongRangesReportsEmptyOnesAndDrawsStops() {
        openRoutesTab()
        page(1)!!.requireView().findViewById<View>(R.id.fab_filter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page(1)!!.childFragmentManager.findFragmentByTag("Filter")!!.requireView()
        // A three-day range is refused with a toast, and the pager stays on the list.
        filter(dialog, intArrayOf(2026, 12, 1, 0, 0), intArrayOf(2026, 12, 4, 0, 0))
        assertEquals(activity.getString(R.string.duration_must_less_than_2_days), ShadowToast.getTextOfLatestToast())
        assertEquals(1, pager.currentItem)

        filter(dialog, intArrayOf(2026, 12, 10, 0, 0), intArrayOf(2026, 12, 10, 23, 0))
        // A range with no points gives this message.
        waitFor("the not-found message") { ShadowToast.getTextOfLatestToast() == "Not Found Any Route!" }

        // From the route page, a new range over the sedan's day: it stood still three times.
        waitFor("the route page") { page(2)?.view != null }
        page(2)!!.requireView().findViewById<View>(R.id.cv_new_route)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        filter(page(2)!!.childFragmentManager.findFragmentByTag("Filter")!!.requireView(),
            intArrayOf(2026, 12, 1, 0, 0), intArrayOf(2026, 12, 1, 23, 0))
        val map = page(2)!!.map()
        waitFor("the stop markers") { map.markers.any { it.title == "Stop" } }
        val stops = map.markers.filter { it.title == "Stop" }
        // The three stops come back in this order, each with its own marker.
        assertEquals(listOf(LatLng(35.725, 51.426), LatLng(35.731, 51.434), LatLng(35.70, 51.40)), stops.map { it.position })
        // The third stop lasted 30 minutes.
        assertTrue(stops[2].snippet, stops[2].snippet.startsWith("Duration: 30 minute"))
        assertEquals(16, map.polylines.size)
    }

    @Test
    fun theMapTypeButtonOfTheRoutePageWorksBeforeItsMapIsReady() {
        openMapTab()
        waitFor("the location page") { page(0)?.view != null }
        // Tab 2 opens the route page straight away, with no trip chosen.
        mapFragment.requireView().findViewById<TabLayout>(R.id.tabs)!!.getTabAt(2)!!.select()
        // One task at a time, so the route page's view exists while the map it asked for is still on its way.
        val end = System.currentTimeMillis() + 15_000
        while (page(2)?.view == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the route page" }
            // runOneTask runs a single posted task, so the loop ends as soon as the view exists,
            // before later tasks are run.
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        page(2)!!.requireView().findViewById<View>(R.id.btn_map_type)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The type chosen by the click is in place on the map once it is ready.
        assertEquals(4, page(2)!!.map().mapType)
    }

    @Test
    fun theRouteFilterOfAnAccountWithNoDeviceRequestsNothing() {
        runBlocking(Dispatchers.IO) { TestServer.repository().clearDevices() }
        // The old activity is destroyed and a new one built, so the activity starts with no stored
        // device.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
        openMapTab()
        mapFragment.requireView().findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        waitFor("the routes list") { page(1)?.view != null }
        page(1)!!.requireView().findViewById<View>(R.id.fab_filter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        filter(page(1)!!.childFragmentManager.findFragmentByTag("Filter")!!.requireView(), intArrayOf(2026, 12, 1, 0, 0), intArrayOf(2026, 12, 1, 23, 0))
        // A second of looper time passes, so a request would have been made and answered by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With no device, the filter leaves the pager on the list.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theRouteFilterDialogComesBackAfterTheActivityIsRecreated() {
        openRoutesTab()
        page(1)!!.requireView().findViewById<View>(R.id.fab_filter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate returns a new activity with its fragments restored; the field is reassigned,
        // and the getters then find the new fragments.
        activity = controller.recreate().get()
        waitFor("the filter dialog again") { page(1)?.childFragmentManager?.findFragmentByTag("Filter")?.view != null }
    }

    private companion object {
        /**
         * System property read by Robolectric's spinner shadow.
         */
        const val REAL_SPINNER = "robolectric.useRealSpinnerSelection"
    }
}
