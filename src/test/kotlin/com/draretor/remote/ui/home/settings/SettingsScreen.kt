package com.draretor.remote.ui.home.settings

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.draretor.remote.R
import com.draretor.remote.ui.custom.SettingItem
import com.draretor.remote.ui.home.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The settings tab as the user reaches it: MainActivity, then the settings item of the bottom bar. */
class SettingsScreen {
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)

    init {
        controller.setup()
        settle()
        controller.get().navItemSelect(R.id.settings_dest)
        settle()
    }

    val fragment: SettingsFragment
        get() = (controller.get().supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment

    fun item(id: Int): SettingItem = fragment.requireView().requireViewById(id)

    fun click(id: Int): Dialog? {
        item(id).performClick()
        settle()
        return ShadowDialog.getLatestDialog()
    }

    fun Dialog.click(id: Int) {
        requireViewById<View>(id).performClick()
        settle()
    }

    companion object {
        /** Lets the app's background work (Room, coroutines on IO, the server) finish and the main thread run what it posted. */
        fun settle() = repeat(20) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
