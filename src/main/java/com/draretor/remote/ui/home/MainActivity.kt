/*
 * Hosts the main screen: it inflates the view binding, ties the toolbar and bottom navigation to
 * the navigation controller, and turns view-model LiveData into dialogs, toasts, badges and menu
 * swaps. onCreate fixes the order: the binding and nav controller must exist before a graph is
 * chosen, and the action bar and bottom bar are set up before the view-model requests are fired
 * and their observers registered. The global flag Constants.SHOW_REMOTE decides which start
 * destination and bottom menu are in use, and both menu-switch methods read and rewrite it. Other
 * screens reach in through the public toolbar, bottom-bar and notification methods.
 */
package com.draretor.remote.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.draretor.remote.R
import com.draretor.remote.databinding.ActivityMainBinding
import com.draretor.remote.ui.custom.dialogs.LoadingProgressDialog
import com.draretor.remote.ui.custom.dialogs.MessageDialog
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils.openLinkInBrowser
import com.draretor.remote.util.MessageCallback
import com.draretor.remote.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    // view binding
    private lateinit var binding: ActivityMainBinding

    // loading
    private var loadingView: LoadingProgressDialog? = null

    // app navigation components
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Found in onCreate from the fragment container; the menu-switch methods inflate a fresh graph
     * through its controller.
     */
    private lateinit var navHost: NavHostFragment
    private lateinit var navController: NavController

    // view model
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingView = LoadingProgressDialog(this)

        setSupportActionBar(binding.toolbar)

        navHost =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

        navController = navHost.navController
        // With the flag off the graph starts on the map with the reduced menu; with it on but a
        // graph starting on settings, the graph is rebuilt to start on the remote screen;
        // otherwise nothing is swapped.
        if (!Constants.SHOW_REMOTE) {
            changeToNoRemoteMenu(navHost)
        } else if (navController.graph.startDestination == R.id.settings_dest) {
            changeToRemoteMenu(navHost)
        }
        // Runs after the graph choice above; later swaps from initObserve replace the graph on
        // this same controller.
        setupActionBar()
        setupBottomNavMenu(navController)
        getNewNotifications()
        checkDeviceExpire()
        checkAppVersion()
        initObserve()
        setupDestinationChangedListener()
    }

    /**
     * Up in the action bar acts like the back action and is always reported as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initObserve() {
        // Keeps the menu in step with the device's abilities: an empty list while remote is shown
        // drops to the map menu, and a non-empty list while it is hidden restores the remote menu.
        // The flag check stops a repeated value from rebuilding the graph again.
        viewModel.deviceAbilityList.observe(this) {
            if (Constants.SHOW_REMOTE && it.isEmpty()) {
                changeToNoRemoteMenu(navHost)
            } else if (!Constants.SHOW_REMOTE && it.isNotEmpty()) {
                changeToRemoteMenu(navHost)
            }
        }
        // Each current device with a non-null gpsType asks for its "remote" ability, whose result
        // comes back through deviceAbilityList above; a null device or type requests nothing.
        viewModel.currentDevice.observe(this) {
            it?.gpsType?.let {
                viewModel.getAbility(it, "remote")
            }
        }
    }

    private fun setupDestinationChangedListener() {
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            when (destination.id) {
                R.id.addGeofenceFragment -> {
                    // The same destination serves both add and edit; a geofenceId argument marks
                    // the edit case, so only then is the title changed.
                    if (arguments != null && arguments.containsKey("geofenceId")) {
                        binding.toolbar.title = getString(R.string.geofence_detail)
                    }
                }
            }
        }
    }

    private fun getNewNotifications() {
        viewModel.getNewNotifications()
        viewModel.newNotificationCount.observe(this) {
            // A count of zero or less removes the badge instead of showing 0 on the settings item.
            if (it > 0) {
                binding.bottomNavigation.getOrCreateBadge(R.id.settings_dest).number = it
            } else {
                binding.bottomNavigation.removeBadge(R.id.settings_dest)
            }
        }
    }

    private fun setupActionBar() {
        // These destinations show no Up arrow in the action bar.
        val topLevelDestinations = mutableSetOf(
            R.id.remote_dest,
            R.id.settings_dest,
            R.id.map_dest,
            R.id.about_us_dest
        )

        // create app bar configuration with new api AppBarConfiguration.Builder
        appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    // No drawer is attached, and when Up finds no parent destination this listener
                    // reports it unhandled.
                    false
                }
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun setupBottomNavMenu(navController: NavController) {
        binding.bottomNavigation.setupWithNavController(navController)
    }

    private fun checkDeviceExpire() {
        viewModel.checkExpire()
        // A remain below zero picks the already-expired text, zero or more the coming-expiry text.
        // Renew shows the loader and asks for a link that arrives through subscriptionState;
        // closing goes on to the check for devices that have not sent data.
        viewModel.expireState.observe(this) { remain ->
            val expireMessage = if (remain < 0) getString(R.string.expire_message)
            else getString(R.string.expire_date_message)
            val callback = object : MessageCallback {
                override fun onSubmit() {
                    showLoading()
                    viewModel.getSubscriptionLink()
                }

                override fun onDismiss() {
                    viewModel.checkDeviceNotSendData()
                }
            }
            MessageDialog(
                this,
                expireMessage,
                getString(R.string.warning),
                getString(R.string.renew),
                getString(R.string.close_),
                callback = callback
            ).show()
        }

        // The loader is hidden on every result, and a null link opens nothing.
        viewModel.subscriptionState.observe(this) {
            hideLoading()
            it?.let {
                openLinkInBrowser(it)
            }
        }

        // Example: devices named A and B give the devices_ text, then "A, B", then the hours text,
        // joined by single spaces.
        viewModel.deviceNotSendData.observe(this) { devices ->
            val message = String.format(
                "%s %s %s",
                getString(R.string.devices_),
                TextUtils.join(
                    ", ",
                    devices.map {
                        it.deviceName
                    }.toList()
                ),
                getString(R.string.more_than_two_hours_not_send_data)
            )
            MessageDialog(
                this,
                message,
                getString(R.string.warning),
                getString(R.string.confirm),
                getString(R.string.close_),
                callback = null
            ).show()
        }

        // Any failed request clears the loader, whichever request showed it.
        viewModel.errorState.observe(this) {
            hideLoading()
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // The exception itself is not shown; every exception gets the same network message.
        viewModel.exceptionState.observe(this) {
            hideLoading()
            Toast.makeText(
                this,
                getString(R.string.problem_connecting_to_the_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun checkAppVersion() {
        // A forced update adds the required-update paragraph, passes false in the dialog's boolean
        // slot, labels the negative button close, and ends the whole task on either button, after
        // opening the store on submit.
        viewModel.updateState.observe(this) { forceUpdate ->
            val updateTitle = getString(R.string.update_app)
            var updateMessage =
                getString(R.string.update_app_desc)
            if (forceUpdate)
                updateMessage += "\n\n" + getString(R.string.required_update_desc)
            val callback = object : MessageCallback {
                override fun onSubmit() {
                    openCafeBazaar()
                    if (forceUpdate) {
                        finishAffinity()
                    }
                }

                override fun onDismiss() {
                    if (forceUpdate) {
                        finishAffinity()
                    }
                }
            }

            MessageDialog(
                this,
                updateMessage,
                updateTitle,
                getString(R.string.update),
                if (forceUpdate) getString(R.string.close_) else getString(R.string.cancel_),
                !forceUpdate,
                callback
            ).show()
        }

        // Sent after the observer above is registered.
        viewModel.getAppParameters()
    }

    private fun openCafeBazaar() {
        // Tries the store app's details page for this package; on failure it shows a toast, a
        // not-installed message when no activity can handle the intent and the exception text
        // otherwise, and opens the store's web page for the same package.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("bazaar://details?id=" + this.packageName)
            intent.setPackage("com.farsitel.bazaar")
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                if (e is ActivityNotFoundException)
                    getString(R.string.bazaar_not_installed)
                else e.message,
                Toast.LENGTH_LONG
            ).show()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://cafebazaar.ir/app/" + this.packageName)
            startActivity(intent)// send user to cafe bazaar site
        }
    }

    /**
     * Setting selectedItemId acts like a tap on that item, so navigation follows through the setup
     * done in setupBottomNavMenu.
     */
    fun navItemSelect(navItemId: Int) {
        binding.bottomNavigation.selectedItemId = navItemId
    }

    fun setReadNotifications() {
        viewModel.setReadNotifications()
    }

    override fun showLoading() {
        // Returns early when already visible, so repeated calls keep one dialog; the loader cannot
        // be closed by touch or back, leaving hideLoading as the way to close it.
        if (loadingView?.isShowing == true) return
        loadingView?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            it.show()
        }
    }

    override fun hideLoading() {
        loadingView?.dismiss()
    }

    private fun changeToNoRemoteMenu(navHost: NavHostFragment) {
        // A fresh graph is inflated each time so its start destination can be set before
        // assignment; assigning it moves the controller to that start.
        val graph = navHost.navController.navInflater.inflate(R.xml.app_navigation)
        graph.setStartDestination(R.id.map_dest)
        navController.graph = graph
        binding.bottomNavigation.menu.clear()
        binding.bottomNavigation.inflateMenu(R.menu.bottom_nav_menu_no_remote)
        // Selects the map item so the bar matches the new start; changeToRemoteMenu selects no
        // item.
        navItemSelect(R.id.map_dest)
        // Written last so onCreate and the ability observer see the mode now in use.
        Constants.SHOW_REMOTE = false
    }

    private fun changeToRemoteMenu(navHost: NavHostFragment) {
        val graph = navHost.navController.navInflater.inflate(R.xml.app_navigation)
        graph.setStartDestination(R.id.remote_dest)
        navController.graph = graph
        // change menu
        binding.bottomNavigation.menu.clear()
        binding.bottomNavigation.inflateMenu(R.menu.bottom_nav_menu)
        Constants.SHOW_REMOTE = true
    }

    fun hideBottomNavigation() {
        // Calls that arrive before onCreate has set the binding return without effect; the same
        // check guards the three methods below.
        if (!::binding.isInitialized) return
        ViewUtils.hideView(binding.bottomNavigation)
    }

    fun showBottomNavigation() {
        if (!::binding.isInitialized) return
        ViewUtils.showView(binding.bottomNavigation)
    }

    fun hideToolbar() {
        if (!::binding.isInitialized) return
        ViewUtils.hideView(binding.toolbar, true)
    }

    fun showToolbar() {
        if (!::binding.isInitialized) return
        ViewUtils.showView(binding.toolbar)
    }
}
