/*
 * Checks the location-links screen in MainActivity against the test server: create with a picked
 * expiry, edit, delete, a link without expiry, and having no device. Each test logs in through
 * TestServer before openLinks builds the activity and navigates to the links destination. The
 * expiry is entered through pick, which turns a Gregorian day into the Persian picker's year,
 * month and day and then sets the time via setTime. click always acts on the current screen's
 * view, so callers wait for the destination first. Server state is read back through the
 * repository's getLocationLinks.
 */
package com.draretor.remote.ui.home.settings.links

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.data.remote.response.LocationLink
import com.draretor.remote.ui.home.MainActivity
import com.draretor.remote.ui.home.settings.links.create.CreateLinkFragment
import com.draretor.remote.util.Constants
import com.skydoves.sandwich.ApiResponse
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import java.time.Duration
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Location links opened from MainActivity's nav host as the settings screen opens them, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LocationLinksTest {
    /**
     * Set by openLinks. tearDown throws if a test failed before that call.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    private val navHost get() = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    private val screen get() = navHost.childFragmentManager.primaryNavigationFragment

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Polls for up to 10 000 ms. Each round advances the main looper 50 ms and sleeps 10 ms so
     * background calls can finish.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Only laid-out rows are returned, and the result is empty when the list is not in the
     * hierarchy.
     */
    private fun rows(): List<View> = main.findViewById<RecyclerView>(R.id.rv_links)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()
    /**
     * The !! throws if the row has no TextView with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Throws if there is no current screen or it has no view yet.
     */
    private fun click(id: Int) = screen!!.requireView().findViewById<View>(id)!!.performClick()

    /** Picks the Gregorian day in the Persian date picker, then the time, as the user does. */
    private fun pick(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        click(R.id.tv_expire_date)
        // The date picker dialog opened by the click just before.
        val datePicker = ShadowAlertDialog.getLatestAlertDialog()
        // GregorianCalendar months are zero-based. pick(2030, 3, 15) builds
        // GregorianCalendar(2030, 2, 15), which is 15 March 2030.
        val jalali = PersianPickerDate(GregorianCalendar(year, month - 1, day).time)
        // Takes the dialog view's first three children as the year, month and day pickers, in that
        // order.
        val pickers = (shadowOf(datePicker).view as LinearLayout).let { row -> (0..2).map { row.getChildAt(it) as NumberPicker } }
        pickers[0].value = jalali.persianYear
        pickers[1].value = jalali.persianMonth
        pickers[2].value = jalali.persianDay
        // Confirming applies the chosen day before the time is set.
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        setTime(hour, minute)
    }

    private fun setTime(hour: Int, minute: Int) {
        click(R.id.tv_expire_time)
        // The cast throws unless the latest dialog is the TimePickerDialog opened by the click.
        val timePicker = ShadowAlertDialog.getLatestAlertDialog() as TimePickerDialog
        timePicker.updateTime(hour, minute)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the screen write the picked time into its field before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** MainActivity on the links screen. */
    private fun openLinks() {
        // Set before the activity is built so MainActivity sees it from creation.
        Constants.SHOW_REMOTE = true
        controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.setup()
        navHost.navController.navigate(R.id.location_links_dest)
        // Waits for the view too, because click needs the screen's view to exist.
        waitFor("the links screen") { screen is LocationLinksFragment && screen!!.view != null }
    }

    @Test
    fun aLinkIsCreatedForADeviceWithThePickedExpiryEditedAndDeleted() {
        val repo = TestServer.loginAndSync()
        // The cast fails unless the server call succeeded, and data!! throws on an empty body.
        fun serverLinks(): List<LocationLink> = runBlocking(Dispatchers.IO) { (repo.getLocationLinks() as ApiResponse.Success).data.data!! }
        openLinks()

        click(R.id.fab_create)
        // The spinner has loaded once it shows two entries.
        waitFor("the create screen") { (screen as? CreateLinkFragment)?.view?.findViewById<Spinner>(R.id.sp_devices)?.count == 2 }
        // The second entry is the device whose IMEI is expected below.
        screen!!.requireView().findViewById<Spinner>(R.id.sp_devices)!!.setSelection(1)
        // 15 March 2030 at 09:30 should reach the server as "2030-03-15T09:30:00".
        pick(2030, 3, 15, 9, 30)
        click(R.id.btn_submit)
        waitFor("the new link listed") { screen is LocationLinksFragment && rows().size == 1 }
        val created = serverLinks().single()
        assertEquals("860000000000025" to "2030-03-15T09:30:00", created.imei to created.expireDate)
        assertEquals("IMEI: 860000000000025", rows()[0].text(R.id.tv_imei))
        // The list shows only the time part of the expiry.
        assertEquals("Expiry time: 09:30", rows()[0].text(R.id.tv_expire_time))
        assertEquals(created.urlLink, rows()[0].text(R.id.tv_link))

        rows()[0].findViewById<View>(R.id.tv_edit)!!.performClick()
        waitFor("the edit screen") { (screen as? CreateLinkFragment)?.view != null }
        assertEquals("09:30", screen!!.requireView().findViewById<TextView>(R.id.tv_expire_time)!!.text.toString())
        // Only the time is changed. The picked day stays, so the server date keeps 2030-03-15.
        setTime(18, 45)
        click(R.id.btn_submit)
        waitFor("the edited link listed") { screen is LocationLinksFragment && rows().singleOrNull()?.text(R.id.tv_expire_time) == "Expiry time: 18:45" }
        // Every field except the expiry matches the link as created.
        assertEquals(listOf(created.copy(expireDate = "2030-03-15T18:45:00")), serverLinks())

        rows()[0].findViewById<View>(R.id.tv_delete)!!.performClick()
        // Deleting goes through the confirmation dialog's OK.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        waitFor("the empty list") { rows().isEmpty() }
        assertTrue(serverLinks().isEmpty())
    }

    @Test
    fun aLinkWithNoExpiryIsListedAndOpensForEditing() {
        TestServer.loginAndSync()
        openLinks()
        // Same owner and class, so this is the fragment's own ViewModel.
        val links = ViewModelProvider(screen!!)[LocationLinksViewModel::class.java].links
        // Waiting for the server's answer first keeps that answer from overwriting the value set
        // next.
        waitFor("the server's links") { links.value != null }
        // A reply whose link has no expiry.
        links.value = listOf(LocationLink(7, TestServer.USER, "860000000000017", true, null, "http://127.0.0.1/link/7"))
        waitFor("the link listed") { rows().size == 1 }
        // With no expiry the label shows with nothing after it.
        assertEquals("Expiry time: ", rows()[0].text(R.id.tv_expire_time))

        rows()[0].findViewById<View>(R.id.tv_edit)!!.performClick()
        waitFor("the edit screen") { (screen as? CreateLinkFragment)?.view != null }
        assertEquals("", screen!!.requireView().findViewById<TextView>(R.id.tv_expire_time)!!.text.toString())
    }

    @Test
    fun withNoDeviceCreatingALinkSaysSo() {
        val repo = TestServer.loginAndSync()
        // Cleared before opening so the create screen has no device to offer.
        runBlocking(Dispatchers.IO) { repo.clearDevices() }
        openLinks()
        click(R.id.fab_create)
        waitFor("the create screen") { (screen as? CreateLinkFragment)?.view != null }
        click(R.id.btn_submit)
        // Submitting without a device only shows this toast.
        assertEquals(main.getString(R.string.not_found_device), ShadowToast.getTextOfLatestToast())
    }
}
