/*
 * Hosts the authentication navigation graph and asks for the SMS and phone-state permissions on
 * start. onCreate binds the layout and looks up the NavHostFragment's controller. It then
 * navigates to the login destination when the view model reports a login, and finally requests the
 * permissions if checkAppPermission returns false. openHome is public and replaces this screen
 * with MainActivity. showLoading and hideLoading drive one progress dialog that the user cannot
 * cancel.
 */
package com.draretor.remote.ui.auth

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.draretor.remote.R
import com.draretor.remote.base.BaseActivity
import com.draretor.remote.databinding.ActivityAuthBinding
import com.draretor.remote.ui.custom.dialogs.LoadingProgressDialog
import com.draretor.remote.ui.home.MainActivity
import com.draretor.remote.util.ContextUtils.checkAppPermission
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {
    private lateinit var binding: ActivityAuthBinding

    private lateinit var navHost: NavHostFragment
    private lateinit var navController: NavController
    private var loadingView: LoadingProgressDialog? = null

    /**
     * All four are requested together in checkPermissions.
     */
    var permissions = arrayOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_PHONE_STATE
    )

    private val viewModel by viewModels<AuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadingView = LoadingProgressDialog(this)
        navHost =
            supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        navController = navHost.navController

        // initViews navigates with navController, so it must run only after the lookups above.
        initViews()
        checkPermissions()
    }

    private fun initViews() {
        if (viewModel.isLogin())
            openLogin()
    }

    private fun checkPermissions() {
        if (!checkAppPermission(permissions))
            ActivityCompat.requestPermissions(this, permissions, 110)
    }

    private fun openLogin() {
        navController.navigate(R.id.login)
    }

    fun openHome() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Together with finish() below, this removes the auth screen from the back stack.
            // CLEAR_TOP brings an existing MainActivity forward and clears any activities above
            // it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }

    override fun showLoading() {
        // This guard keeps repeated calls from showing the dialog twice.
        if (loadingView?.isShowing == true)
            return

        loadingView?.apply {
            // Tapping outside or pressing back cannot dismiss the dialog; only hideLoading closes
            // it.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            show()
        }
    }

    override fun hideLoading() {
        loadingView?.apply {
            dismiss()
        }
    }
}
