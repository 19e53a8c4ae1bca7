/*
 * Drives AuthActivity's screens as a user would, against the real component and the replacement
 * server. open sets ANDROID_ID, builds the activity and records its controller so close destroys
 * it after the test. Helpers click, type into and read TextInputLayouts, and idle the main looper
 * after each click. Server replies arrive on other threads, so waitFor polls with a 15 s limit.
 * mainStarted drains every recorded activity start to see whether MainActivity was one, which
 * means each call only sees starts made after the previous call. screen returns the navigation
 * host's current destination fragment.
 */
package com.draretor.remote.ui.auth

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.ui.auth.login.LoginFragment
import com.draretor.remote.ui.auth.password.ChangePasswordFragment
import com.draretor.remote.ui.auth.register.RulesFragment
import com.draretor.remote.ui.custom.dialogs.device.AddDeviceDialog
import com.draretor.remote.ui.home.MainActivity
import com.draretor.remote.util.AppConfig
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The auth screens as AuthActivity opens them, with the real component and the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(): AuthActivity {
        // Only the access matters; the value is discarded.
        TestServer.server
        // A phone always has one; the screens send it with the device sync.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        // The controller is added to opened before setup, so close destroys it later; idle then
        // runs what setup posted.
        return Robolectric.buildActivity(AuthActivity::class.java).also { opened += it }.setup().get().also { idle() }
    }

    /**
     * Every controller open created, in order; the remember-me test opens two.
     */
    private val opened = mutableListOf<ActivityController<AuthActivity>>()

    /** Closed as the user leaves them, so no screen stays subscribed to incoming SMS for later tests. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds; server replies arrive on OkHttp threads. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is absolute, so slow idles count against the same 15 s.
        val end = System.currentTimeMillis() + 15_000
        // Each round fails once the deadline passes, then sleeps 20 ms so background replies can
        // post, then idles so their main-thread callbacks run.
        while (!done()) { assertTrue(System.currentTimeMillis() < end); Thread.sleep(20); idle() }
    }

    private fun AuthActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun AuthActivity.click(id: Int) { findViewById<View>(id)!!.performClick(); idle() }
    private fun AuthActivity.field(id: Int) = findViewById<TextInputLayout>(id)!!
    private fun AuthActivity.type(id: Int, text: String) = field(id).editText!!.setText(text)
    /** Whether MainActivity was among the activities started since the last look (the permission request is one too). */
    private fun mainStarted() = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        .any { it.component?.className == MainActivity::class.java.name }
    private fun waitForMain() = waitFor { mainStarted() }
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun guestLogsInWithSmsCommandsOffAndReachesMain() {
        open().click(R.id.btn_gust)
        waitForMain()
        val repo = TestServer.repository()
        // The guest session stores the fixed username "1234".
        assertEquals("1234", repo.getUserName())
        // Guest login turns SMS commands off.
        assertFalse(repo.getSmsCommandsState())
        // The guest account's single device comes from the server.
        assertEquals(listOf("860000000000041"), runBlocking(Dispatchers.IO) { repo.getDevices() }.map { it.imei })
    }

    @Test
    fun loginStoresTheDevicesAndReachesMainAndRememberMeLogsInAgainByItself() {
        open().apply {
            click(R.id.btn_login)
            type(R.id.edt_user_name, TestServer.USER)
            type(R.id.edt_password, TestServer.PASSWORD)
            // Ticks remember-me, which the second open below relies on.
            click(R.id.cb_remember)
            click(R.id.btnLogin)
        }
        waitForMain()
        val repo = TestServer.repository()
        assertTrue(repo.isLogin())
        val devices = runBlocking(Dispatchers.IO) { repo.getDevices() }
        // Stored devices keep the server's order.
        assertEquals(TestServer.server.devices(TestServer.USER).map { it["imei"] }, devices.map { it.imei })
        // Exactly one stored device is the default; single fails on zero or several.
        assertEquals("860000000000017", devices.single { it.isDefault == 1 }.imei)

        // No typing this time: with remember-me set, the new AuthActivity logs in and starts
        // MainActivity by itself.
        open()
        waitForMain()
    }

    @Test
    fun fieldChecksAndTheServersRefusalShowTheirErrors() {
        val auth = open().apply { click(R.id.btn_login) }
        auth.click(R.id.btnLogin)
        // An empty username is refused on the device, with the error set on the field's layout.
        assertEquals(app.getString(R.string.please_enter_username), auth.field(R.id.edt_user_name).error)

        auth.type(R.id.edt_user_name, TestServer.USER)
        // A password in non-Latin characters is also refused before any request.
        auth.type(R.id.edt_password, "رمز۱۲۳")
        auth.click(R.id.btnLogin)
        assertEquals(app.getString(R.string.please_enter_password_in_english), auth.field(R.id.edt_password).error)

        auth.type(R.id.edt_password, "wrong")
        auth.click(R.id.btnLogin)
        // The server's refusal text is shown as a toast as is; waitFor polls because the reply
        // arrives off the main thread.
        waitFor { toast() == "wrong password" }
        // Nothing was started by the refused login.
        assertFalse(mainStarted())
    }

    @Test
    fun forgotPasswordThenChangeLetsTheUserLogInAndAnAccountWithoutDevicesGetsTheAddDeviceDialog() {
        val user = "09124440001"
        // The account is created through the repository, so the test starts with a known old
        // password.
        runBlocking(Dispatchers.IO) { TestServer.repository().signUp(user, "oldpass1", 2) }
        val auth = open().apply {
            click(R.id.btn_login)
            type(R.id.edt_user_name, user)
            // Needs the username already typed; the change-password screen opens only after the
            // server answers.
            click(R.id.btn_forget_password)
        }
        waitFor { auth.screen() is ChangePasswordFragment }
        auth.type(R.id.edt_password, "newpass1")
        // The replacement server exposes the code the user would receive.
        auth.type(R.id.edt_verify_code, TestServer.server.verifyCode(user))
        auth.click(R.id.btn_change)
        waitFor { auth.screen() is LoginFragment }
        assertEquals(app.getString(R.string.change_password_successfully), toast())

        // Back on login, the username field still holds the account's number.
        assertEquals(user, auth.field(R.id.edt_user_name).editText!!.text.toString())
        auth.type(R.id.edt_password, "newpass1")
        auth.click(R.id.btnLogin)
        // An account with no devices gets the add-device dialog, tagged "AddDevice" in the login
        // fragment's child manager, instead of MainActivity.
        waitFor { auth.screen().childFragmentManager.findFragmentByTag("AddDevice") is AddDeviceDialog }
        assertTrue(TestServer.repository().isLogin())
        assertFalse(mainStarted())
    }

    @Test
    fun registerShowsTheRulesRefusesThemUntickedAndTickedReachesMain() {
        val auth = open().apply { click(R.id.btn_register) }
        auth.click(R.id.tv_show_rules)
        assertTrue(auth.screen() is RulesFragment)
        // The rules page loads AppConfig.RULES_ADDRESS in its WebView.
        assertEquals(AppConfig.RULES_ADDRESS, shadowOf(auth.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        // Back returns to the register form before the fields are filled.
        auth.onBackPressedDispatcher.onBackPressed()
        idle()

        auth.type(R.id.edt_user_name, "09122222222")
        auth.type(R.id.edt_password, "pass1234")
        auth.click(R.id.btnRegister)
        assertEquals(app.getString(R.string.please_accept_rules), toast())
        // With the rules unticked the progress bar stays gone, so no request was started.
        assertEquals(View.GONE, auth.findViewById<View>(R.id.progressRegister)!!.visibility)

        auth.click(R.id.cb_rules)
        auth.click(R.id.btnRegister)
        waitForMain()
        val repo = TestServer.repository()
        assertTrue(repo.isLogin())
        // A registered account, unlike the guest, has SMS commands on.
        assertTrue(repo.getSmsCommandsState())
        // The new account gets one device from the server.
        assertEquals(listOf("860000000000058"), runBlocking(Dispatchers.IO) { repo.getDevices() }.map { it.imei })
    }
}
