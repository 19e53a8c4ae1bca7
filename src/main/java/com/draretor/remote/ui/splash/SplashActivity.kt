/*
 * Runs the launch screen: it starts LogService, plays a logo animation, and after
 * AppConfig.SPLASH_DURATION either shows a biometric prompt or goes straight to AuthActivity. The
 * choice uses flags read through SplashViewModel. On the first run the first-run flag is cleared
 * and the prompt is skipped. Later runs prompt only when the user is logged in, fingerprint is
 * enabled and BiometricUtil reports the device ready.
 */
package com.draretor.remote.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import com.draretor.remote.R
import com.draretor.remote.databinding.ActivitySplashBinding
import com.draretor.remote.services.LogService
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.util.AppConfig
import com.draretor.remote.util.BiometricUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Bound to the main looper, so the delayed decision runs on the UI thread and can start
     * activities; onDestroy clears its pending work.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startLogService()
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_translate_left_to_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // The decision is scheduled only once the animation has ended, so the total wait
                // is the animation length plus 500 ms.
                initViews()
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.imgLogo.startAnimation(animation)
    }

    private fun initViews() {
        handler.postDelayed({
            if (!viewModel.isFirstRun()) {
                if (viewModel.isLogin() &&
                    viewModel.isActiveFingerPrint() &&
                    BiometricUtil.isBiometricReady(this)
                ) {
                    showBiometricLogin()
                } else {
                    navigateToNextPage()
                }
            } else {
                // The flag is cleared before navigating, so the next launch takes the other branch
                // and may show the biometric prompt.
                viewModel.setFirstRun(false)
                navigateToNextPage()
            }
        }, AppConfig.SPLASH_DURATION)
    }

    override fun onDestroy() {
        // A splash left before its delay ends starts nothing.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showBiometricLogin() {
        BiometricUtil.showBiometricPrompt(
            title = getString(R.string.authentication_to_login),
            subTitle = getString(R.string.do_auth_to_login),
            cancelTitle = getString(R.string.cancel),
            activity = this,
            biometricCallback = object : BiometricUtil.BiometricAuthListener {
                // A cancel error leaves the splash open with nothing further scheduled; any other
                // error closes it without going on to AuthActivity.
                override fun onBiometricAuthenticationError(errorCode: Int, message: String) {
                    if (errorCode != BiometricPrompt.ERROR_CANCELED)
                        finish()
                }

                override fun onBiometricAuthenticationSuccess(result: BiometricPrompt.AuthenticationResult) {
                    navigateToNextPage()
                }
            },
            null,
            true
        )
    }

    private fun navigateToNextPage() {
        startActivity(Intent(this, AuthActivity::class.java))
        // finish removes the splash from the back stack, so pressing back from AuthActivity does
        // not return to it.
        finish()
    }

    private fun startLogService() {
        startService(Intent(this, LogService::class.java))
    }
}
