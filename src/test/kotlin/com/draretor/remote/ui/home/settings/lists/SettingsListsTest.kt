/*
 * Checks the notifications, messages-history and sessions screens by logging in through TestServer
 * and then opening MainActivity, optionally navigating to a destination id. rows flattens each
 * laid-out row to the texts of its direct TextView children, so assertions compare lists of
 * strings in view order. Waits go through TestServer.waitUntil, and repository data such as saved
 * messages is written before the activity opens.
 */
package com.draretor.remote.ui.home.settings.lists

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.TestServer.waitUntil
import com.draretor.remote.ui.home.MainActivity
import com.draretor.remote.ui.home.settings.notification.NotificationViewModel
import com.draretor.remote.ui.home.settings.notification.NotificationsFragment
import com.draretor.remote.util.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Notifications, SMS history and sessions, each opened in MainActivity's nav host by its destination id, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SettingsListsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A global flag that must be set before the activity is built.
        Constants.SHOW_REMOTE = true
    }

    private fun navHost(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    /**
     * With a null destination the activity stays on its start destination.
     */
    private fun open(destination: Int? = null): MainActivity {
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .also { main -> destination?.let { navHost(main).navController.navigate(it) } }
    }

    /** The texts of each laid-out row of a list. */
    private fun rows(main: MainActivity, list: Int): List<List<String>> {
        // A list missing from the hierarchy yields no rows.
        val rv = main.findViewById<RecyclerView>(list) ?: return emptyList()
        return (0 until rv.childCount).map { i ->
            val row = rv.getChildAt(i) as ViewGroup
            (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }
        }
    }

    @Test
    fun notificationsListTheServersAndClearTheUnreadCount() {
        TestServer.loginAndSync()
        val main = open()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The settings item's badge shows the number of unread notifications.
        waitUntil("the unread badge") { bar.getBadge(R.id.settings_dest)?.number == 2 }
        navHost(main).navController.navigate(R.id.notifications_dest)
        waitUntil("the notifications") { rows(main, R.id.rv_notifications).size == 2 }
        assertEquals(
            listOf(listOf("Maintenance", "The server restarts on Friday at 02:00."), listOf("Welcome", "Your account is ready.")),
            rows(main, R.id.rv_notifications)
        )
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_not_found)!!.visibility)
        // Opening the list clears the unread count, so the badge disappears.
        waitUntil("the badge removed") { bar.getBadge(R.id.settings_dest) == null }
    }

    @Test
    fun theGuestHasNoNotificationsAndNoUserCard() {
        // Logs in as the guest account.
        TestServer.loginAndSync("1234", "1234")
        val main = open(R.id.notifications_dest)
        waitUntil("the notifications screen") { navHost(main).childFragmentManager.primaryNavigationFragment is NotificationsFragment }
        val vm = ViewModelProvider(navHost(main).childFragmentManager.primaryNavigationFragment!!)[NotificationViewModel::class.java]
        // A false loading state means the answer has been handled, so the empty view can be
        // checked.
        waitUntil("Payam_Get's answer") { vm.loadingState.value == false }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_not_found)!!.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.pgb_loading)!!.visibility)
        assertTrue(rows(main, R.id.rv_notifications).isEmpty())

        navHost(main).navController.navigate(R.id.sessions_dest)
        waitUntil("the guest's sessions") { rows(main, R.id.rv_sessions).isNotEmpty() }
        // The user card stays hidden for the guest.
        assertEquals(View.GONE, main.findViewById<View>(R.id.cv_user_name)!!.visibility)
    }

    @Test
    fun historyListsASentAndAReceivedMessageWithTheirKinds() {
        val repo = TestServer.loginAndSync()
        runBlocking(Dispatchers.IO) {
            // The third argument marks the message as sent. The assertions below expect "Sent" for
            // the true case and "Received" for the false one.
            repo.saveMessage("Sedan", "arm active", true)
            repo.saveMessage("Van", "door opened", false)
        }
        val main = open(R.id.messages_history_dest)
        waitUntil("the history") { rows(main, R.id.rv_Messages).size == 2 }
        // Received messages come first.
        assertEquals(
            listOf(listOf("door opened", "Tracker: Van", "Received"), listOf("arm active", "Tracker: Sedan", "Sent")),
            rows(main, R.id.rv_Messages)
        )
        val rv = main.findViewById<RecyclerView>(R.id.rv_Messages)!!
        // The received row's state is unchecked and the sent row's is checked.
        assertFalse(rv.getChildAt(0).findViewById<CheckedTextView>(R.id.tv_state)!!.isChecked)
        assertTrue(rv.getChildAt(1).findViewById<CheckedTextView>(R.id.tv_state)!!.isChecked)
        // The bottom navigation is hidden on this screen.
        assertFalse(main.findViewById<View>(R.id.bottom_navigation)!!.isShown)
    }

    @Test
    fun sessionsListTheInstallTheDeviceSyncRecorded() {
        TestServer.loginAndSync()
        val main = open(R.id.sessions_dest)
        waitUntil("the sessions") { rows(main, R.id.rv_sessions).isNotEmpty() }
        assertEquals("Mobile number: ${TestServer.USER}", main.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        // loginAndSync's KarbarGet: model "model", appVersion 643, logged in just now.
        val row = rows(main, R.id.rv_sessions).single { it[0] == "Device model: model" }
        assertEquals("Installed version: 643", row[1])
        // The time format is checked rather than its value; the failure message is the row text.
        assertTrue(row[2], row[2].matches(Regex("Last login: \\d\\d:\\d\\d - .+")))
    }
}
