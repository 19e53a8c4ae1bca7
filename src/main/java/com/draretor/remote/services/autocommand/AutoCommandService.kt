/*
 * Runs as a foreground service that, when the user is logged in and auto-command is enabled, sends
 * an "arm" command to each device in the repository's auto-alert list, then stops itself. onCreate
 * posts the notification and, on an IO coroutine, chooses for each device between a network
 * request (sendRequest) and an SMS (sendSms). Both paths share deviceList: each handled device is
 * removed from it, and whichever removal empties the list calls closeService. A failed request
 * falls back to SMS for that device.
 */
package com.draretor.remote.services.autocommand

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.draretor.remote.R
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.util.ContextUtils.haveInternet
import com.draretor.remote.util.ContextUtils.sendMessage
import com.skydoves.sandwich.ApiResponse
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * Used as both the channel id and the channel's visible name.
 */
const val ALERT_NOTIFICATION_ID = "alertNotification"

@AndroidEntryPoint
class AutoCommandService : Hilt_AutoCommandService() {
    @Inject
    lateinit var repo: AppRepository
    private lateinit var notificationManager: NotificationManager
    /**
     * Stays null until the coroutine in onCreate fills it, and while it is null the remove calls
     * do nothing.
     */
    private var deviceList: MutableList<DeviceInfo>? = null
    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        createAlertNotificationChannel()
        try {
            // Id 1 must match the cancel in closeService.
            startForeground(1, getAlertNotification())
            CoroutineScope(IO).launch {
                if (repo.isLogin() && repo.isActiveAutoCommand()) {
                    // The loop below walks a copy, because each send removes its device from this
                    // list and the service stops once it is empty. Sends finish on several threads,
                    // so the list is synchronized.
                    deviceList = Collections.synchronizedList(repo.getAutoAlertDeviceList().toMutableList())
                    if (deviceList.isNullOrEmpty())
                        closeService()
                    else {
                        // Fall back to SMS when SMS commands are forced or there is no connection
                        deviceList?.toList()?.forEach { device ->
                            if (repo.getSmsCommandsState() || !haveInternet()) sendSms(
                                device
                            )
                            else sendRequest(device)

                        }
                    }
                } else closeService()

            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Work starts in onCreate rather than here, so a repeated start of a running service does not
     * resend commands; after the system kills it, it is not restarted and any unsent devices are
     * dropped.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    /**
     * Only a Success removes the device here; Error and Exception pass it to sendSms, which
     * removes it later. For example, with two devices where the first succeeds, the list drops to
     * one and the service keeps running; if the second then fails, its SMS callback empties the
     * list and stops the service.
     */
    private fun sendRequest(device: DeviceInfo) = CoroutineScope(IO).launch {
        val response = repo.remoteCommand(device.imei, "arm")
        if (response is ApiResponse.Success) {
            deviceList?.remove(device)
            if (deviceList?.isEmpty() == true) {
                closeService()
            }
        }
        if (response is ApiResponse.Failure.Error) {
            sendSms(device)
        }
        if (response is ApiResponse.Failure.Exception) {
            sendSms(device)
        }
    }

    private fun sendSms(device: DeviceInfo) {
        // The message body is "arm" directly followed by the device password.
        sendMessage(device.phone, "arm${device.devicePass}") {
            if (it)
                CoroutineScope(IO).launch {
                    repo.saveMessage(
                        device.name ?: "",
                        getString(R.string.arm_active),
                        true
                    )
                }
            // This runs whether or not the SMS was sent, so a failed SMS still counts as handled;
            // only the saved message depends on success.
            deviceList?.remove(device)
            if (deviceList?.isEmpty() == true) {
                closeService()
            }
        }
    }

    private fun closeService() {
        try {
            notificationManager.cancel(1)
            stopSelf()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun getAlertNotification(): Notification {
        val builder = NotificationCompat.Builder(this, ALERT_NOTIFICATION_ID)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(resources.getString(R.string.progress))
        builder.setContentText(resources.getString(R.string.active_alerts))
        return builder.build()
    }

    private fun createAlertNotificationChannel() {
        // Channels exist only from API 26; on older versions the channel id given to the builder
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                ALERT_NOTIFICATION_ID, ALERT_NOTIFICATION_ID,
                NotificationManager.IMPORTANCE_LOW
            )
            // The sound is cleared so the progress notification stays silent.
            channel.setSound(null, null)
            channel.importance = NotificationManager.IMPORTANCE_LOW
            notificationManager.createNotificationChannel(channel)
        }
    }

}
