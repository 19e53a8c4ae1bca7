/*
 * Shows a restart screen and, on creation, starts LogService with the extras of the intent that
 * launched this activity; the restart button relaunches the app from SplashActivity.
 */
package com.draretor.remote.ui.log

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.draretor.remote.databinding.ActivityLogBinding
import com.draretor.remote.services.LogService
import com.draretor.remote.ui.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogActivity : Hilt_LogActivity() {
    private lateinit var binding: ActivityLogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startLogService()
        initViews()
    }

    private fun initViews() {
        binding.btnRestart.setOnClickListener { restartApp() }
    }

    private fun restartApp() {
        startActivity(Intent(this, SplashActivity::class.java))
        // finishAffinity closes this activity and those below it in the same affinity, so pressing
        // back after a restart cannot return here.
        finishAffinity()
    }

    private fun startLogService() {
        val logService = Intent(this, LogService::class.java)
        // Extras are copied only when the launching intent has some, so a launch with none starts
        // the service with a bare intent.
        intent.extras?.let { logService.putExtras(it) }
        startService(logService)
    }

}
