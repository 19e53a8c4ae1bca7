/*
 * Application entry point that installs a process-wide crash handler and routes every context
 * through the locale helper delegate. On an uncaught exception it renders the stack trace to text
 * and launches the log screen by implicit action with that text as the "message" extra, then ends
 * the process. If the trace mentions the log screen or its service, it hands off to the previous
 * default handler, so a failing log screen cannot relaunch itself in a loop.
 */
package com.draretor.remote

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.LocaleHelperApplicationDelegate
import dagger.hilt.android.HiltAndroidApp
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

@HiltAndroidApp
class App : Hilt_App() {

    private val localeAppDelegate = LocaleHelperApplicationDelegate()

    override fun onCreate() {
        super.onCreate()
        setupExceptionHandler()
    }

    //Error handler
    private fun setupExceptionHandler() {
        // Captured before replacement so that crashes tied to the log screen can still reach the
        // earlier handler.
        val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            val intent = Intent()
            intent.action = "com.remote.LogActivity"
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            ex.printStackTrace(pw)
            val stackTrace = sw.toString()
            // Show the log screen unless the crash came from the log screen itself
            if (!(stackTrace.contains("LogActivity") || stackTrace.contains("LogService"))) {
                intent.putExtra("message", stackTrace)
                // NEW_TASK is required when starting an activity from the application context, and
                // CLEAR_TASK drops the crashed activity stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                exitProcess(0)
            } else if (thread != null) {
                defaultHandler?.uncaughtException(thread, ex)
            }
        }
    }

    //Locale support
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localeAppDelegate.attachBaseContext(base))
    }

    //Language change support
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeAppDelegate.onConfigurationChanged(this)
    }

    override fun getApplicationContext(): Context {
        // Wrapped so that code using the application context also sees resources in the chosen
        // locale.
        return LocaleHelper.onAttach(super.getApplicationContext())

    }

}
