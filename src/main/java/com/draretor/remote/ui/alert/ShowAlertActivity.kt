/*
 * Shows a full-screen alert for an incoming tracker message, plays a sound, and lets the user open
 * the app or dismiss the alert. onCreate stops SmsService, wires the two buttons, then passes the
 * intent extras to showMessage. showMessage picks a sound, builds the text for tvMessage and may
 * open the dialer. Playback goes through the single mp player: showMessage or playSound creates
 * it, startPlayer starts it and sets its volume, and onDestroy stops and releases it.
 */
package com.draretor.remote.ui.alert

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.draretor.remote.R
import com.draretor.remote.base.BaseActivity
import com.draretor.remote.databinding.ActivityShowAlertBinding
import com.draretor.remote.services.SmsService
import com.draretor.remote.ui.auth.AuthActivity
import com.draretor.remote.util.Constants
import com.draretor.remote.util.DataUtils
import kotlin.math.ln

class ShowAlertActivity : BaseActivity() {
    private lateinit var binding: ActivityShowAlertBinding
    /**
     * The only player for this screen. It is replaced by each create call in showMessage or
     * playSound and released in onDestroy.
     */
    private var mp: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stopping SmsService here, and again in closePage, ends that service as soon as the alert
        // is on screen.
        closeService()
        initViews()

        val bundle = intent.extras
        // With no extras, the message view stays as the layout defines it and no sound plays.
        bundle?.apply { showMessage(this) }

    }

    private fun initViews() {
        binding.btnOpenApp.setOnClickListener {
            startActivity(Intent(this@ShowAlertActivity, AuthActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK makes AuthActivity the root of a fresh task and clears
                // any activities already in it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })

            closePage()
        }

        binding.btnClose.setOnClickListener {
            closePage()
        }
    }

    private fun showMessage(bundle: Bundle) {
        val msg: String = bundle.getString(Constants.MSG_KEY, "")
        val number = bundle.getString(Constants.NUMBER_KEY, null)
        val carName = bundle.getString(Constants.CAR_NAME_KEY, null)
        val gpsType = bundle.getString(Constants.GPS_TYPE_KEY, null)
        val translatedMsg = bundle.getString(Constants.MSG_TRANSLATED_KEY)
        val isMultiCarActive = bundle.getBoolean(Constants.MULTI_CAR_KEY, false)
        // A missing flag counts as enabled, so the car alarm plays whenever
        // DataUtils.needAlarm(msg) is true unless the sender turns the flag off.
        val isAlarmActive = bundle.getBoolean(Constants.ACTIVE_ALARM_KEY, true)
        val alarmSound = bundle.getString(Constants.ALARM_KEY, null)
        // Volume is on the 0..9 scale that startPlayer maps to a player level; the default of 10
        // plays at full level.
        val alarmVolume = bundle.getInt(Constants.ALARM_VOLUME_KEY, 10)

        // play the car alarm if needed, otherwise the notification sound unless it is an alarm or stop engine report
        if (isAlarmActive && DataUtils.needAlarm(msg)) {
            mp = MediaPlayer.create(this, R.raw.car_alarm)
            startPlayer(alarmVolume)
        } else if (!msg.contains("alarm") && !msg.contains("stop engine succeed"))
            playSound(alarmSound, alarmVolume)

        // Each branch compares against a localized string resource, so translatedMsg matches only
        // if it holds that resource's text in the current locale. A null value falls through to
        // else.
        when (translatedMsg) {
            // vehicle status
            getString(R.string.vehicle_status) -> {
                // Each section below is added only when its key word appears in msg. The ": on"
                // form (or ": ok" for gps) selects the positive label, and any other value selects
                // the negative one. For example, "door: on acc: off" yields the door line as open
                // and the switch line as closed.
                val stringBuilder = StringBuilder().apply {
                    append(getString(R.string.gps_type))
                    append(" : ")
                    append(gpsType)
                    append("\n")

                    if (msg.contains("power")) {
                        append(getString(R.string.battery))
                        if (msg.contains("power: on"))
                            append(getString(R.string.pluged))
                        else append(getString(R.string.unpluged))
                        append("\n")
                    }
                    if (msg.contains("door")) {
                        append(getString(R.string.door))
                        if (msg.contains("door: on"))
                            append(getString(R.string.open))
                        else append(getString(R.string.close))
                        append("\n")
                    }

                    if (msg.contains("acc")) {
                        append(getString(R.string.switch_e))
                        if (msg.contains("acc: on"))
                            append(getString(R.string.open))
                        else append(getString(R.string.close))
                        append("\n")
                    }

                    if (msg.contains("gps")) {
                        append(getString(R.string.gps_signal))
                        if (msg.contains("gps: on") || msg.contains("gps: ok"))
                            append(getString(R.string.pluged))
                        else append(getString(R.string.unpluged))
                        append("\n")
                    }

                    if (msg.contains("gprs")) {
                        append(getString(R.string.gprs))
                        if (msg.contains("gprs: on"))
                            append(getString(R.string.pluged))
                        else append(getString(R.string.unpluged))
                        append("\n")
                    }
                    if (msg.contains("arm")) {
                        append(getString(R.string.alarm))
                        if (msg.contains("arm: on"))
                            append(getString(R.string.active))
                        else append(getString(R.string.de_active))
                        append("\n")
                    }

                    // battery percentage
                    try {
                        // The slice runs from the last "bat:" through the last "%", so "bat: 80%"
                        // is copied as is. If "bat:" or "%" is absent, or "%" comes first,
                        // substring throws and the catch skips only this line.
                        if (msg.contains("bat")) {
                            append(getString(R.string.battery_tracker))
                            append(
                                msg.substring(
                                    msg.lastIndexOf("bat:"),
                                    msg.lastIndexOf("%")+1
                                )
                            )
                            append("\n")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                binding.tvMessage.text = stringBuilder.toString()

            }

            // new message
            getString(R.string.new_message) -> {
                // A plain new message is shown untranslated, exactly as received.
                binding.tvMessage.text = msg
            }

            // other messages
            else -> {
                // set translated msg
                binding.tvMessage.text = translatedMsg

                // dial the device when monitoring is confirmed
                if (translatedMsg == getString(R.string.monitor_ok))
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still places the call. A missing number is passed on as an empty one.
                    callToDevice(number ?: "")
            }
        }

        // enable car name view if input is multi car
        if (isMultiCarActive) {
            binding.tvName.visibility = View.VISIBLE
            // The name line appears only in multi-car mode. A missing carName is formatted as the
            // text "null".
            binding.tvName.text = String.format("%s : %s", getString(R.string.tracker_name), carName)
        }
    }

    private fun playSound(alarmSound: String?, volume: Int) {
        // use the chosen alarm sound if set, otherwise the default sms sound
        try {
            // alarmSound is used as a data source path or URI string and prepared synchronously.
            // If setDataSource or prepare throws, mp is not reassigned, startPlayer is skipped and
            // nothing plays.
            if (alarmSound != null) {
                mp = MediaPlayer().apply {
                    setDataSource(alarmSound)
                    prepare()
                }
            } else {
                mp = MediaPlayer.create(this, R.raw.sms)
            }
            startPlayer(volume)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPlayer(volume: Int) {
        try {
            mp?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here skips the volume change when start fails.
            return
        }

        // Logarithmic mapping of 0..9 to 0..1. Volume 0 gives 1 - ln10/ln10 = 0, 5 gives 1 -
        // ln5/ln10 ≈ 0.30, and 9 gives 1 - 0 = 1.0; the default 10 counts as 9.
        val max = 10
        // Any volume of 9 or more clamps the logarithm argument to 1, which gives the full level
        // of 1.0.
        val current =
            (1 - ln((max - volume).coerceAtLeast(1).toDouble()) / ln(max.toDouble())).toFloat()

        try {
            mp?.setVolume(current, current)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callToDevice(phone: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel: $phone")
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before release, because the player cannot be used after release.
        mp?.apply {
            stop()
            release()
        }
        closePage()
    }

    /**
     * Both buttons end here, so the service is stopped again before the page finishes.
     */
    private fun closePage() {
        closeService()
        finish()
    }

    private fun closeService() {
        val intent = Intent(applicationContext, SmsService::class.java)
        applicationContext.stopService(intent)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window ?: return
        // These flags let the alert show over the keyguard, dismiss it, turn the screen on and
        // keep it on while the alert is visible.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }
}
