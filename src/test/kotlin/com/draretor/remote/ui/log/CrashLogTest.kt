/*
 * Checks the crash path: the app's default uncaught-exception handler starts LogActivity with a
 * cleared task and starts LogService, which uploads stored logs to the server's error reports.
 * Robolectric does not launch started activities or services, so the test takes each intent from
 * the shadow application and builds it by hand. Sms.await is used as a poll that ends when its
 * block returns non-null. Logs the server refuses stay in the repository and go with a later
 * upload.
 */
package com.draretor.remote.ui.log

import android.content.Intent
import android.view.View
import com.draretor.remote.R
import com.draretor.remote.TestServer
import com.draretor.remote.services.LogService
import com.draretor.remote.services.Sms
import com.draretor.remote.ui.splash.SplashActivity
import java.security.Permission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** App's crash handler, the log screen it opens and LogService's upload to AddError. */
@RunWith(RobolectricTestRunner::class)
class CrashLogTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the App's handler; the exitProcess it ends with is refused (Java 17 still allows a SecurityManager), so the test JVM lives on. */
    @Suppress("DEPRECATION")
    private fun crash(ex: Throwable) {
        // checkPermission allows everything else, so only exit is refused.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // The !! fails if the app installed no default handler.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), ex)
        } catch (refused: SecurityException) {
        } finally {
            // Restored in finally so later tests run without the manager.
            System.setSecurityManager(null)
        }
    }

    @Test
    fun uncaughtExceptionOpensTheLogScreenAndTheReportReachesTheServer() {
        // With a session the server doesn't know, the first log is refused: it stays stored and goes with the next one.
        TestServer.loginAndSync().saveToken("expired")
        crash(IllegalStateException("crash-log-test-1"))
        // Consumes the first crash's activity intent, so the intent read at 530 belongs to the
        // second crash.
        Robolectric.buildActivity(LogActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val first = Robolectric.buildService(LogService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Waits until the first service has stopped itself, which means it finished trying.
        Sms.await { shadowOf(first.get()).isStoppedBySelf.takeIf { it } }!!
        // Logs in again so the next upload is accepted.
        val repo = TestServer.loginAndSync()
        crash(IllegalStateException("crash-log-test-2"))

        val shown = shadowOf(app).nextStartedActivity
        assertEquals(LogActivity::class.java.name, app.packageManager.resolveActivity(shown, 0)!!.activityInfo.name)
        assertTrue(shown.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val screen = Robolectric.buildActivity(LogActivity::class.java, shown).setup().get()
        Robolectric.buildService(LogService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Both reports arrive, because the refused first log was sent along with the second.
        val reports = Sms.await { TestServer.server.errorReports().filter { it["error_message"]!!.contains("crash-log-test-") }.takeIf { it.size == 2 } }!!
        assertEquals(listOf(TestServer.USER, TestServer.USER), reports.map { it["user"] })
        // Accepted by the server, so no longer stored.
        assertEquals(true, Sms.await { runBlocking(Dispatchers.IO) { repo.getLogs() }.isEmpty().takeIf { it } })

        // The restart button starts the splash screen.
        screen.findViewById<View>(R.id.btn_restart)!!.performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSecondStartWhileTheFirstUploadsSendsEachLogOnce() {
        val repo = TestServer.loginAndSync()
        fun log(text: String) = Intent(app, LogService::class.java).putExtra("message", text)
        val service = Robolectric.buildService(LogService::class.java, log("overlap-log-1")).create().startCommand(0, 1)
        // The second start arrives with startId 2 while the first upload may still be running.
        service.withIntent(log("overlap-log-2")).startCommand(0, 2)

        // Finished once nothing is stored and stopSelf was called with the latest startId, 2.
        Sms.await { runBlocking(Dispatchers.IO) { repo.getLogs() }.isEmpty().takeIf { it && shadowOf(service.get()).stopSelfId == 2 } }!!
        val sent = TestServer.server.errorReports().map { it["error_message"]!! }.filter { it.startsWith("overlap-log-") }
        // Sorted because the upload order is not fixed. Each log must appear exactly once.
        assertEquals(listOf("overlap-log-1", "overlap-log-2"), sent.sorted())
    }
}
