/*
 * A main entry that starts the stub VendorServer, sets remote.base.url to its address, and runs
 * AppSession through JUnitCore. It prints any failure traces, stops the server, and exits 0 on
 * success or 1 on failure. AppSession starts the app's launcher activity under Robolectric and
 * follows each activity it starts until none remain. It then prints the visible view tree and
 * saves a PNG of the last screen.
 */
package com.draretor.remote.dev

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.VendorServer

/**
 * The start command (README): starts the replacement vendor server, points the app's base-URL setting at it
 * and runs [AppSession], which launches the app under Robolectric the way Android does.
 */
object LaunchApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // The optional first argument is the port; 0 lets the server choose a free one. A
        // non-numeric argument throws NumberFormatException.
        val server = VendorServer.start(args.firstOrNull()?.toInt() ?: 0)
        // Set before runClasses, so the app inside the session reads the stub server's address.
        System.setProperty("remote.base.url", server.baseUrl())
        println("vendor server: ${server.baseUrl()}")
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Starts the manifest's launcher activity, follows the activities it starts, prints the screen reached and saves it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppSession {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Stops when no further activity was started, or when the started intent names no explicit
        // component.
        while (intent?.component != null) {
            val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
            // setup() drives the activity through create, start, resume and visible, as Android
            // would.
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            println("started ${cls.simpleName}")
            // Lets up to 3 s of delayed main-thread posts run before checking for a newly started
            // activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Takes the next started intent off Robolectric's queue; null when nothing was
            // started, which ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
        // Fails if the package had no launch intent, because activity is then still null.
        val root = activity!!.window.decorView
        print(root, "")
        // The decor view must be laid out with a nonzero size, since createBitmap throws on zero
        // width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // Written under remote.buildDir when that property is set, otherwise under "target".
        val out = File(System.getProperty("remote.buildDir", "target"), "screenshots/launch.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        // Invisible and gone views are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // runCatching covers ids that have no resource entry, for which the name lookup throws.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
