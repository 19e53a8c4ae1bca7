/*
 * Runs as a foreground service that turns one incoming tracker SMS into an alarm notification, a
 * stored message and a sound. onCreate must run first: it assigns notificationManager, picks
 * notificationId and starts the foreground state with a quiet placeholder notification. Each
 * onStartCommand hands the text and sender number to manageData, which looks up the device and its
 * setting by that number and keeps them in curDevice and curDeviceSetting. processMessage and
 * processPowerMsg then read those fields to build the reply text, and applySetting writes them
 * back. The alarm notification reuses notificationId, so it replaces the placeholder under the
 * same id.
 */
package com.draretor.remote.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.draretor.remote.R
import com.draretor.remote.data.AppRepository
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.services.autocommand.ALERT_NOTIFICATION_ID
import com.draretor.remote.ui.alert.ShowAlertActivity
import com.draretor.remote.util.Constants
import com.draretor.remote.util.DataUtils
import com.zeugmasolutions.localehelper.LocaleHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SmsService : Hilt_SmsService() {

    /**
     * Hilt injects this field in the generated base class's onCreate, so repo can be used only
     * after super.onCreate() has run.
     */
    @Inject
    lateinit var repo: AppRepository
    /**
     * Assigned in onCreate; createAlertNotificationChannel and manageData's cancel call both read
     * it, so they must run after that assignment.
     */
    private lateinit var notificationManager: NotificationManager
    /**
     * Serves as the foreground notification id, the request code of every PendingIntent and, as a
     * string, the alarm channel id. onCreate replaces the default 1 with the low 32 bits of the
     * current millis, which can be negative.
     */
    var notificationId = 1
    /**
     * Loaded in manageData. processMessage changes single fields and applySetting saves the whole
     * object, so every branch's change is stored together.
     */
    private lateinit var curDeviceSetting: DeviceSetting
    /**
     * Needed for the device's name, GPS type and password, and is nullable so the notification
     * extras can fall back to "UnKnow".
     */
    private var curDevice: DeviceInfo? = null
    /**
     * Held in a field so onDestroy can stop and release the player that the last manageData run
     * created.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        println("onCreate")
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Calling toInt on the Long keeps only its low 32 bits, which is enough to give this
        // service instance its own id.
        notificationId = System.currentTimeMillis().toInt()
        createAlertNotificationChannel()
        // Goes foreground right away with the low-importance alert channel, before any database
        // work, and that channel has to exist first, hence the order of the two calls above.
        startForeground(notificationId , getAlertNotification())
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so that every getString in this service resolves strings in the
        // locale LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * START_NOT_STICKY means the system will not recreate the service with a null intent after
     * killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            println("onStartCommand")
            // manageData only launches a coroutine and returns, so this try covers just the extras
            // reads done before the launch.
            manageData(intent)
        } catch (e: Exception) {
            println("onStartCommand | Exception")
            e.printStackTrace()
        }
        return START_NOT_STICKY
    }

    private fun manageData(intent: Intent) {
        // A missing text becomes an empty string, which no keyword in processMessage matches, so
        // it ends up as the generic new_message reply.
        val content = intent.getStringExtra(Constants.MSG_KEY)?.lowercase() ?: ""
        val num = intent.getStringExtra(Constants.NUMBER_KEY)

        // Runs on the main thread because it shows a Toast and posts notifications; the repo calls
        // suspend rather than block.
        CoroutineScope(Dispatchers.Main).launch {
            // The device is found by sender number and its setting by the device's imei. Both must
            // be loaded before processMessage, which reads and changes them.
            curDevice = repo.getDeviceInfo(num!!)
            curDeviceSetting = repo.getDeviceSetting(curDevice!!.imei)!!

            // The stored flag is an Int and only 1 counts as active.
            val activeAlarm = curDeviceSetting.activeAlarm == 1

            // True only when more than one device is stored, and passed on for ShowAlertActivity
            // to use.
            val multiCar = repo.getDeviceCount() > 1
            val msg = content.lowercase()
            try {
                println("manageData | else")
                // Besides returning localized text, some branches of processMessage change
                // curDeviceSetting and save it through the repo.
                val replyText = processMessage(msg)
                // Only the "power" branch returns the vehicle_status label. For that case the
                // detailed status text from processPowerMsg is used instead; for every other case
                // the reply itself is the translation.
                val translateMsg = if (replyText == getString(R.string.vehicle_status)) {
                    processPowerMsg(msg.lowercase())
                } else {
                    replyText
                }
                println("manageData | else | replyText")

                println("manageData | else | num: $num | content: $content")
                // Carries everything ShowAlertActivity needs: raw and translated text, car details
                // and the alarm sound settings.
                val alarmIntent = Intent(this@SmsService, ShowAlertActivity::class.java).apply {
                    putExtra(Constants.NUMBER_KEY, num)
                    putExtra(Constants.MSG_KEY, msg)
                    putExtra(Constants.MSG_TRANSLATED_KEY, translateMsg)
                    putExtra(Constants.CAR_NAME_KEY, curDevice?.name ?: "UnKnow")
                    putExtra(Constants.GPS_TYPE_KEY, curDevice?.gpsType ?: "UnKnow")
                    putExtra(Constants.MULTI_CAR_KEY, multiCar)
                    putExtra(Constants.ACTIVE_ALARM_KEY, activeAlarm)
                    putExtra(Constants.ALARM_KEY, curDeviceSetting.alarmSound)
                    putExtra(Constants.ALARM_VOLUME_KEY, curDeviceSetting.alarmVolume)
                }
                // From Android S on, a PendingIntent must state its mutability, so that branch
                // passes FLAG_MUTABLE. Below S, FLAG_UPDATE_CURRENT replaces the extras of an
                // existing intent that has the same request code.
                val alarmPiIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        this@SmsService,
                        notificationId,
                        alarmIntent,
                        PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this@SmsService,
                        notificationId,
                        alarmIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                // Removes the notification currently shown under this id before the new one is
                // posted with the same id.
                notificationManager.cancel(notificationId)
                // The channel id is notificationId as a string; creating a channel with an id that
                // already exists is allowed.
                createNotificationChannel(this@SmsService)

                // The visible text is replyText, so a status message shows the vehicle_status
                // label while ShowAlertActivity gets the detailed translateMsg.
                val notification: Notification =
                    NotificationCompat.Builder(this@SmsService, notificationId.toString())
                        .setContentTitle(resources.getString(R.string.alarm_title))
                        .setContentText(replyText)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .addAction(R.drawable.ic_alarm, getString(R.string.show), alarmPiIntent)
                        .addAction(
                            R.drawable.ic_remove,
                            getString(R.string.close_),
                            getDismissIntent()
                        )
                        .setFullScreenIntent(alarmPiIntent, true)
                        .build()

                // Using the same id as in onCreate swaps the placeholder foreground notification
                // for this alarm one.
                startForeground(notificationId, notification)

                // When nothing more specific than new_message matched, the raw text is saved, so
                // the user still sees what the device sent.
                repo.saveMessage(
                    curDevice?.name ?: "",
                    if (translateMsg == getString(R.string.new_message)) content else translateMsg,
                    false
                )

            } catch (ex: Exception) {
                ex.printStackTrace()
                println("manageData | Exception: $ex")
                // Any failure while building the reply or the notification is shown as a Toast and
                // ends the coroutine, so no sound is played.
                Toast.makeText(this@SmsService, ex.message, Toast.LENGTH_LONG).show()
                return@launch
            }

            try {
                // The result may be null, which is why the start call and the volume calls below
                // use safe calls.
                mediaPlayer =
                    DataUtils.getActionMediaPlayer(
                        this@SmsService,
                        activeAlarm,
                        msg.lowercase(),
                        curDeviceSetting
                    )
                mediaPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }

            //----------------- Set Volume
            val vol = curDeviceSetting.alarmVolume
            // This maps alarmVolume 0..9 onto a player volume of 0..1 on a log curve: 9 gives 1 -
            // log10(1) = 1, 5 gives 1 - log10(5) ≈ 0.30, 0 gives 1 - log10(10) = 0. The default 10
            // counts as 9.
            val log1 = try {
                (
                        Math.log((10.0 - vol).coerceAtLeast(1.0)) /
                                Math.log(10.0)).toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            try {
                // Both channels get the same volume from the log curve described above, for
                // example 0.30 for alarmVolume 5.
                mediaPlayer?.setVolume((1 - log1), (1 - log1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both branches build the same broadcast to DismissNotification carrying notificationId and
     * differ only in the PendingIntent flag, chosen by API level as in manageData.
     */
    private fun getDismissIntent(): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val dismissIntent = Intent(this, DismissNotification::class.java)
            dismissIntent.putExtra("notificationId", notificationId)
            PendingIntent.getBroadcast(
                this,
                notificationId,
                dismissIntent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            val dismissIntent = Intent(this, DismissNotification::class.java)
            dismissIntent.putExtra("notificationId", notificationId)
            PendingIntent.getBroadcast(
                this,
                notificationId,
                dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Branches are tested in order and the first match wins, so order matters. "deactivated" must
     * come before "activated" because it contains it, and "nospeed ok" before "speed ok", and
     * "noadmin" before "admin", for the same reason. A text such as "power alarm" hits the alarm
     * branch before the plain "power" branch. Branches that confirm a change copy the value into
     * curDeviceSetting and save it with applySetting.
     */
    private suspend fun processMessage(content: String): String = when {
        content.contains("deactivated") -> {
            if (content.contains("fail")) getString(R.string.deactivate_fail)
            else getString(R.string.deactivated)
        }
        content.contains("activated") -> {
            if (content.contains("fail")) getString(R.string.activate_fail)
            else getString(R.string.activated)
        }
        content.contains("stop") -> {
            if (content.contains("fail")) getString(R.string.stop_fail)
            else {
                curDeviceSetting.powerOn = 0
                applySetting()
                getString(R.string.stoped)
            }
        }
        content.contains("resume") -> {
            if (content.contains("fail")) getString(R.string.resumefail)
            else {
                curDeviceSetting.powerOn = 1
                applySetting()
                getString(R.string.resumed)
            }
        }
        content.contains("alarm") -> {
            when {
                content.contains("door") -> getString(R.string.door_alarm)
                content.contains("sensor") -> getString(R.string.sensor_alarm)
                content.contains("bonnet") -> getString(R.string.bonnet_alarm)
                content.contains("acc") -> getString(R.string.acc_alarm)
                content.contains("power") -> getString(R.string.power_alarm)
                else -> getString(R.string.alarm)
            }
        }
        content.contains("low battery") -> getString(R.string.low_battery)
        content.contains("nospeed ok") -> {
            curDeviceSetting.maxSpeed = -1
            applySetting()
            getString(R.string.no_speed_ok)
        }
        content.contains("speed ok") -> {
            // Copies the pending tempSpeed into maxSpeed; for example, a tempSpeed of 80 becomes
            // the stored limit once the device answers "speed ok".
            curDeviceSetting.maxSpeed = curDeviceSetting.tempSpeed
            applySetting()
            getString(R.string.speedok)
        }
        content.contains("speed!") -> getString(R.string.no_speed_ok)
        content.contains("help") -> {
            if (content.contains("ok")) getString(R.string.help_cancel)
            else getString(R.string.new_message)
        }
        content.contains("power") -> getString(R.string.vehicle_status)
        content.contains("pwd fail") -> getString(R.string.password_fail)
        content.contains("arm fail!") -> {
            when {
                content.contains("acc") -> getString(R.string.close_acc)
                content.contains("door") -> getString(R.string.close_door)
                else -> getString(R.string.arm_fail)
            }
        }
        content.contains("nospeed") -> {
            if (content.contains("fail")) getString(R.string.no_speed_fail)
            else {
                curDeviceSetting.maxSpeed = -1
                applySetting()
                getString(R.string.no_speed)
            }
        }
        content.contains("noadmin") -> {
            if (content.contains("fail")) getString(R.string.no_admin_fail)
            else getString(R.string.no_admin_ok)
        }
        content.contains("admin") -> {
            if (content.contains("fail")) getString(R.string.admin_fail)
            else getString(R.string.admin_ok)
        }
        content.contains("monitor") -> {
            if (content.contains("fail")) getString(R.string.monitor_fail)
            else {
                curDeviceSetting.listenMode = 1
                applySetting()
                getString(R.string.monitor_ok)
            }
        }
        content.contains("tracker ok") -> {
            if (content.contains("fail")) getString(R.string.tracker_fail)
            else {
                curDeviceSetting.listenMode = 0
                applySetting()
                getString(R.string.tracker_ok)
            }
        }
        content.contains("set up fail") -> {
            when {
                content.contains("acc") -> getString(R.string.close_acc)
                content.contains("door") -> getString(R.string.close_door)
                else -> getString(R.string.notactivate)
            }
        }
        // Reached only by texts with "low bat" that lack "low battery", because that phrase is
        // matched earlier.
        content.contains("low bat") -> getString(R.string.battery_low)
        content.contains("sensitivity") -> {
            if (content.contains("ok")) {
                curDeviceSetting.sensLevel = curDeviceSetting.tempSensLevel
                applySetting()
                getString(R.string.sens_ok)
            } else {
                getString(R.string.sens_fail)
            }
        }
        content.contains("password") -> {
            if (content.contains("ok")) {
                // Takes the pending tempPassword as the device password, sends it to the API,
                // stores it locally, and then also saves the setting.
                curDevice!!.devicePass = curDeviceSetting.tempPassword
                repo.updateDeviceInApi(curDevice!!)
                repo.updateDeviceInfo(curDevice!!)
                applySetting()
                getString(R.string.pass_ok)
            } else {
                getString(R.string.password_fail)
            }
        }
        else -> getString(R.string.new_message)
    }


    /**
     * Builds one line per keyword found in the text, starting with the GPS type. Each on/off test
     * accepts both "key: on" and "key:on", and anything else counts as off. For example, "power:
     * on door:off" gives a GPS line, a plugged battery line and a closed door line. The tests look
     * for substrings, so "arm" also matches inside longer words such as "alarm".
     */
    private fun processPowerMsg(msg: String): String {
        val strBuilder = StringBuilder()
        strBuilder.append(getString(R.string.gps_type))
        strBuilder.append(" : ")
        strBuilder.append(curDevice?.gpsType ?: getString(R.string.un_know))
        strBuilder.append("\n")
        if (msg.contains("power")) {
            strBuilder.append(getString(R.string.battery))
            strBuilder.append(" ")
            if (msg.contains("power: on") || msg.contains("power:on")) {
                strBuilder.append(getString(R.string.pluged))
            } else {
                strBuilder.append(getString(R.string.unpluged))
            }
            strBuilder.append("\n")
        }
        if (msg.contains("door")) {
            strBuilder.append(getString(R.string.door))
            strBuilder.append(" ")

            if (msg.contains("door: on") || msg.contains("door:on")) {
                strBuilder.append(getString(R.string.open))
            } else {
                strBuilder.append(getString(R.string.close))
            }
            strBuilder.append("\n")
        }
        if (msg.contains("acc")) {
            strBuilder.append(getString(R.string.switch_e))
            strBuilder.append(" ")
            if (msg.contains("acc: on") || msg.contains("acc:on")) {
                strBuilder.append(getString(R.string.open))
            } else {
                strBuilder.append(getString(R.string.close))
            }
            strBuilder.append("\n")
        }
        if (msg.contains("gps")) {
            strBuilder.append(getString(R.string.gps_signal))
            strBuilder.append(" ")
            if (msg.contains("gps: on") || msg.contains("gps: ok") || msg.contains("gps:on")) {
                strBuilder.append(getString(R.string.pluged))
            } else {
                strBuilder.append(getString(R.string.unpluged))
            }
            strBuilder.append("\n")
        }
        if (msg.contains("gprs")) {
            strBuilder.append(getString(R.string.gprs))
            strBuilder.append(" ")
            if (msg.contains("gprs: on") || msg.contains("gprs:on")) {
                strBuilder.append(getString(R.string.pluged))
            } else {
                strBuilder.append(getString(R.string.unpluged))
            }
            strBuilder.append("\n")
        }
        if (msg.contains("arm")) {
            strBuilder.append(getString(R.string.siren_car))
            strBuilder.append(" ")

            if (msg.contains("arm: on") || msg.contains("arm:on")) {
                strBuilder.append(getString(R.string.active))
            } else {
                strBuilder.append(getString(R.string.de_active))
            }
            strBuilder.append("\n")
        }
        // Any exception from the index arithmetic below is caught, so the text built up to that
        // point is still returned.
        try {
            if (msg.contains("battery")) {
                //battery location
                strBuilder.append(getString(R.string.battery_tracker))

                // Takes the text from just after "battery:" up to and including "%". For
                // "battery:85%", the start is 0 + 8 = 8 and the end is 10 + 1 = 11, which gives
                // "85%".
                strBuilder.append(
                    msg.substring(
                        msg.indexOf("battery:") + 8,
                        msg.indexOf("%") + 1
                    )
                )
                strBuilder.append("\n")
            } else if (msg.contains("bat")) {
                //battery location
                strBuilder.append(getString(R.string.battery_tracker))

                // Same parsing for the short "bat:" form. For "bat:60%", the start is 0 + 4 = 4
                // and the end is 6 + 1 = 7, which gives "60%". The else-if keeps "battery" texts
                // out of this branch.
                strBuilder.append(
                    msg.substring(
                        msg.indexOf("bat:") + 4,
                        msg.indexOf("%") + 1
                    )
                )
                strBuilder.append("\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strBuilder.toString()
    }

    /**
     * Writes the whole current setting object, including changes made by earlier branches, to the
     * repo.
     */
    private suspend fun applySetting() {
        repo.updateDeviceSetting(curDeviceSetting)
    }

    /**
     * Stops the sound when the service ends. If no player was ever created, both safe calls do
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    //getAlertNotification
    private fun getAlertNotification(): Notification {
        // Needs the ALERT_NOTIFICATION_ID channel, which onCreate creates just before it calls
        // this. Tapping the notification and its close action both send the same dismiss
        // broadcast.
        val builder = NotificationCompat.Builder(this, ALERT_NOTIFICATION_ID)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(resources.getString(R.string.app_name))
        builder.setContentText(resources.getString(R.string.receive_alert))
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        builder.setContentIntent(getDismissIntent())
        builder.addAction(
            R.drawable.ic_remove,
            getString(R.string.close_),
            getDismissIntent()
        )
        return builder.build()
    }

    /**
     * Creates a high-importance channel named "Alarm" under notificationId's id. Channels exist
     * only from Android O on; below that, the builder's PRIORITY_HIGH takes their place.
     */
    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(notificationId.toString(), "Alarm", importance).apply {
                description = "Alarm Reminder"
            }
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    /**
     * A low-importance, silent channel for the placeholder foreground notification, so starting
     * the service itself makes no sound.
     */
    private fun createAlertNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                ALERT_NOTIFICATION_ID,
                ALERT_NOTIFICATION_ID,
                importance
            ).apply {
                setSound(null, null)
                this.importance = importance
            }
            notificationManager.createNotificationChannel(channel)
        }
    }
}
