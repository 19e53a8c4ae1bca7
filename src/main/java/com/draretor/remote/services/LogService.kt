package com.draretor.remote.services

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.draretor.remote.BuildConfig
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.AppLog
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@AndroidEntryPoint
class LogService : Hilt_LogService() {

    @Inject
    lateinit var repo: AppRepository

    /**
     * SupervisorJob keeps one failed upload from cancelling the scope; onDestroy cancels it so no
     * work outlives the service.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    /** One start's save and upload at a time, so a log is never sent twice by overlapping starts. */
    private val mutex = Mutex()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val log = intent?.extras?.getString("message")

        saveAndSendLogs(log, startId)

        // If the process is killed, the service is not restarted; stored logs wait for the next
        // start.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    // Stores the new message (if any), then uploads every pending log.
    private fun saveAndSendLogs(log: String?, startId: Int) = ioScope.launch { mutex.withLock {
        // A start without a message still uploads logs stored earlier.
        if (!log.isNullOrEmpty()) {
            // The error time is the log's id, so each stored log keeps its own key.
            val errorTime = System.currentTimeMillis()
            val appLog = AppLog(
                errorId = errorTime,
                errorMessage = log,
                errorTime = errorTime,
                osVersion = Build.VERSION.SDK_INT,
                appVersion = BuildConfig.VERSION_CODE,
            )
            repo.saveLog(appLog)
        }
        sendLogs(startId)
    } }


    suspend fun sendLogs(startId: Int) {
        val logs = repo.getLogs()
        if (logs.isEmpty()) {
            stopSelf(startId)
            return
        }
        // Logs are sent one at a time; the service stops once every stored log has been tried,
        // sent or not, unless a later start is still to run.
        logs.forEach {
            sendLogsToServer(it)
        }
        stopSelf(startId)
    }


    // A log is removed locally only after the server confirms it.
    private suspend fun sendLogsToServer(log: AppLog) {

        val response = repo.sendLogs(
            log.osVersion,
            log.appVersion,
            Build.BRAND,
            Build.MODEL,
            log.errorMessage.toString(),

            )
        response.suspendOnSuccess {
            // Logs not confirmed stay stored and are sent again on a later start.
            if (this.data.success) {
                repo.deleteLog(log.errorId)
            }
        }
        response.onError {

        }
        response.onException {

        }

    }


}
