/*
 * Starts the app the way the launcher does and follows where SplashActivity goes next. On a fresh
 * install it goes to AuthActivity. When preferences say the user is logged in with fingerprint on
 * and biometrics are available, it shows the biometric prompt instead. launch checks the
 * manifest's launcher entry and builds the splash with that intent. It then moves the main
 * looper's clock 3 seconds forward, so work the splash posted with a delay has run before the test
 * looks at what it started.
 */
package com.draretor.remote.ui

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.draretor.remote.App
import com.draretor.remote.R
import com.draretor.remote.data.local.preference.AppPreference
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The app's start: the manifest's launcher activity with the real App and its Dagger component. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(): SplashActivity {
        // Resolves the manifest's MAIN/LAUNCHER entry; a null here means no launcher activity, and
        // the !! fails.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // idleFor moves the paused looper's clock forward, running delayed messages up to 3 s;
        // plain idle would run only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return splash
    }

    @Test
    fun splashHandsOnToTheAuthenticateScreen() {
        // Robolectric created the manifest's App class, so the real Dagger component is in use.
        assertTrue(app is App)
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // isShown needs the view and every ancestor to be visible and attached, so each button
        // must really be on screen.
        for (id in listOf(R.id.btn_login, R.id.btn_register, R.id.btn_gust)) {
            assertTrue(auth.findViewById<Button>(id)!!.isShown)
        }
    }

    @Test
    fun fingerprintPromptComesFirstWhenLoggedInWithFingerprint() {
        // Written before launch, so the splash reads a returning, logged-in user with fingerprint
        // enabled.
        AppPreference(PreferenceManager.getDefaultSharedPreferences(app)).apply {
            setFirstRun(false)
            setLogin(true)
            setActiveFingerPrint(true)
        }
        // Makes the device report that it can authenticate; the splash's prompt path depends on
        // this.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val splash = launch()
        // Nothing is started while the prompt waits for the user.
        assertNull(shadowOf(splash).nextStartedActivity)
        // The cast gives access to supportFragmentManager; the prompt shows up as the fragment
        // with this androidx.biometric tag.
        assertNotNull((splash as FragmentActivity).supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
    }
}
