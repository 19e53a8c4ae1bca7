/*
 * Collects extension helpers on Context, Activity, View, TextInputLayout and ResponseBody that the
 * app calls for keyboard, sharing, browser, dialer, form validation, connectivity, SMS, permission
 * and daily alarm tasks. The SMS path starts at the callback form of sendMessage, which reads the
 * saved user name and default SIM from AppPreference. When a SIM is chosen it goes through
 * sendSms; otherwise it goes to sendSimpleSms with the default SmsManager. setAlarm and
 * cancelAlarm build the same broadcast PendingIntent for AlarmReceiver with Constants.ALARM_ID, so
 * a cancel matches the alarm a set created. The object holds no fields, and most failures end in a
 * printed stack trace and a Toast.
 */
package com.draretor.remote.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.loader.content.CursorLoader
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draretor.remote.R
import com.draretor.remote.data.local.preference.AppPreference
import com.draretor.remote.data.remote.response.ApiResult
import com.draretor.remote.services.autocommand.AlarmReceiver
import java.util.Calendar
import okhttp3.ResponseBody

object ContextUtils {

    /**
     * Flag 0 passes no hide options; the view supplies the window token, so it must be attached to
     * a window for the call to act.
     */
    fun Context.hideKeyboard(view: View){
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens a system chooser for a plain-text ACTION_SEND; the subject extra is added only when
     * subject is non-null, and the chooser title defaults to an empty string.
     */
    fun Context.shareExternalText(text:String, subject:String?=null, dialogTitle:String = "") {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "text/plain"
        if (subject!=null)sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(sharingIntent, dialogTitle))
    }

    /**
     * Resolves the string resource and passes it as the subject, leaving the chooser title at its
     * default.
     */
    fun Context.shareExternalText(text:String, stringId: Int) = shareExternalText(text,getString(stringId))

    /**
     * Any exception from startActivity, such as no activity able to handle the URI, is caught and
     * reported with a Toast instead of reaching the caller.
     */
    fun Context.openLinkInBrowser(link: String) = try {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(browserIntent)
    }catch (e:Exception){
        Toast.makeText(this,getString(R.string.not_found_browser), Toast.LENGTH_LONG).show()
        e.printStackTrace()
    }

    /**
     * With no edit text attached, the safe call yields null and toString turns it into the text
     * "null".
     */
    fun TextInputLayout.value() = this.editText?.text.toString()

    fun TextInputLayout.validate(error:String?=null):Boolean {
        // Clearing the error first means a field that now passes loses any error shown by an
        // earlier call.
        this.error = null
        val b = this.value().isNotEmpty()
        if (!b) this.error = error
        return b
    }

    fun TextInputLayout.validateNum(error:String?=null):Boolean {
        this.error = null
        // Non-empty text must also be an Int greater than zero; text that is not an Int fails.
        val b = this.value().isNotEmpty() && (this.value().toIntOrNull() ?: 0) > 0
        if (!b) this.error = error
        return b
    }

    /**
     * isDigitsOnly returns true for an empty string, so unlike validate an empty field passes
     * here; "12" passes while "1.5" and "-3" fail.
     */
    fun TextInputLayout.validateNumFormat(error:String?=null):Boolean {
        this.error = null
        val b = TextUtils.isDigitsOnly(this.value())
        if (!b) this.error = error
        return b
    }

    /**
     * Reads the whole body as a string, which consumes it, and parses it as an ApiResult with no
     * typed payload; any read or parse error returns null.
     */
    fun ResponseBody.body():ApiResult<Nothing>? = try {
        Gson().fromJson(this.string(), object : TypeToken<ApiResult<Nothing>>() {}.type)
    }catch (e:Exception){
        e.printStackTrace()
        null
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network info reports CONNECTED; a missing
     * network info counts as not connected.
     */
    fun Context.haveInternet():Boolean{
        val connectionManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val b = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state == NetworkInfo.State.CONNECTED || connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state == NetworkInfo.State.CONNECTED
        if (!b){//device has even no internet connection
            return false
        }
        return true
    }

    /**
     * The pattern needs at least one digit after an optional sign and optional decimal point:
     * "-3.5", "+7" and ".5" match, while "5." and "" do not, and null returns false.
     */
    fun isNumber(s: String?): Boolean = s != null && ("[-+]?\\d*\\.?\\d+").toRegex().matches(s)

    /**
     * Without READ_PHONE_STATE, or with fewer than two active subscriptions, the message goes
     * through the default SmsManager. With two or more, defaultSim 1 selects the first active
     * subscription and any other value selects the second; for example, defaultSim 2 uses list
     * index 1.
     */
    @SuppressLint("MissingPermission")
    fun Context.sendSms(phone:String, message:String, defaultSim: Int=0){
        if (this.checkPhoneStatePermission()){
            val subscriptionManager = this.getSystemService(SubscriptionManager::class.java) as SubscriptionManager
            val activeSubscriptionInfoList = subscriptionManager.activeSubscriptionInfoList
            if (activeSubscriptionInfoList!=null && activeSubscriptionInfoList.size>1){
                val subscriptionIdFirstSim = activeSubscriptionInfoList[0].subscriptionId
                val subscriptionIdSecondSim = activeSubscriptionInfoList[1].subscriptionId
                SmsManager.getSmsManagerForSubscriptionId(if (defaultSim==1) subscriptionIdFirstSim else subscriptionIdSecondSim)
                    .sendTextMessage(phone, null, message, null, null)
            }else{
                sendSimpleSms(phone,message)
            }
        }else
            sendSimpleSms(phone,message)
    }

    /**
     * Sends only when SEND_SMS is granted and reports that through the return value; it does not
     * consult the saved default SIM.
     */
    @SuppressLint("MissingPermission")
    fun Context.sendMessage(phoneNo: String, message: String):Boolean{
        return if(this.checkSmsPermission()) {
            sendSimpleSms(phoneNo,message)
            true
        }else false
    }

    /**
     * A guest user name blocks sending with a Toast. Otherwise, with SEND_SMS granted, a stored
     * default SIM other than 0 on API 23 or later routes through sendSms, and 0 uses the default
     * SmsManager. The callback gets true once the send call returns, which says nothing about
     * delivery.
     */
    fun Context.sendMessage(phoneNo: String, message: String, callback:(Boolean)->Unit){
        val pref = AppPreference(PreferenceManager.getDefaultSharedPreferences(applicationContext))
        if (pref.getUserName() == AppConfig.GUEST_USER) {
            Toast.makeText(this, getString(R.string.sms_command_not_available), Toast.LENGTH_SHORT)
                .show()
            callback.invoke(false)
        }else if (this.checkSmsPermission()) {
            val defaultSim = pref.getDefaultSim()
            if (defaultSim!=0 && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) this.sendSms(phoneNo,message,defaultSim) else sendSimpleSms(phoneNo,message)
            callback.invoke(true)
        } else{
            Toast.makeText(this, getString(R.string.sms_permission), Toast.LENGTH_SHORT).show()
            callback.invoke(false)
        }
    }

    /**
     * Null sent and delivery intents mean no send or delivery status comes back to the app.
     */
    private fun sendSimpleSms(phoneNo: String, message: String){
        val smsManager: SmsManager = SmsManager.getDefault()
        smsManager.sendTextMessage(phoneNo, null, message, null, null)
    }

    fun Context.checkSmsPermission():Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED

    fun Context.checkPhoneStatePermission():Boolean = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    /**
     * Below API 23 it returns true without checking; otherwise it returns false at the first
     * permission not granted, and an empty array returns true.
     */
    fun Context.checkAppPermission(permission:Array<String>):Boolean {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            for (p in permission)
                if (ContextCompat.checkSelfPermission(this,p) != PackageManager.PERMISSION_GRANTED) return false
        return true
    }

    /**
     * Plays R.anim.anim_view_click on the view, loading it through the view's own context.
     */
    fun View.clickEffectAnim(){
        this.startAnimation(AnimationUtils.loadAnimation(this.context,R.anim.anim_view_click))
    }

    /**
     * Queries the URI for the MediaStore DATA column synchronously through loadInBackground, so it
     * blocks the calling thread. A null cursor, a missing column or an empty result throws inside
     * the try and ends with null.
     */
    fun Context.getRealPath(uri:Uri):String?{
        var result: String? = null
        try {
            val cursorLoader = CursorLoader(
                this,
                uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null
            )
            val cursor: Cursor = cursorLoader.loadInBackground()!!
            // use closes the cursor even when a read throws.
            cursor.use {
                val idx: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                result = cursor.getString(idx)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return result
    }

    /**
     * Reads the default display's metrics into a fresh DisplayMetrics and returns its width in
     * pixels.
     */
    fun Activity.screenWidth():Int{
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Maps 1 to medium, 2 to low and 3 to high; any other level gives an empty string.
     */
    fun Context.levelToMsg(level:Int):String=when (level) {
        1 -> this.getString(R.string.medium)
        2 -> this.getString(R.string.low)
        3 -> this.getString(R.string.high)
        else -> ""
    }

    /**
     * Only text matching Patterns.WEB_URL is opened; other text shows an invalid URL Toast, and a
     * failure to start an activity shows the browser-not-found Toast.
     */
    fun Context.showLink(url:String) {
        try {
            if (Patterns.WEB_URL.matcher(url).matches()){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }else
                Toast.makeText(this, getString(R.string.invalid_url), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.not_found_browser), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    fun Context.call(number:String){
        try {
            val i = Intent(Intent.ACTION_DIAL)
            i.data = Uri.parse("tel: $number")
            startActivity(i)
        }catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.your_device_not_support_this_action), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * For five manufacturer names, matched case-insensitively, the intent targets a vendor
     * settings activity, and any other manufacturer leaves the intent with no target. The activity
     * starts only when the package manager resolves it, and errors are swallowed.
     */
    fun Context.openAutoStartPermission() {
        try {
            val intent = Intent()
            val manufacturer:String = Build.MANUFACTURER
            when {
                "xiaomi".equals(manufacturer, ignoreCase = true) ->
                    intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
                "oppo".equals(manufacturer, ignoreCase = true) ->
                    intent.component = ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")
                "vivo".equals(manufacturer, ignoreCase = true) ->
                    intent.component = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
                "Letv".equals(manufacturer, ignoreCase = true) ->
                    intent.component = ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
                "Honor".equals(manufacturer, ignoreCase = true) ->
                    intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
            }
            val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (list.isNotEmpty()) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Schedules a daily inexact repeating RTC_WAKEUP broadcast to AlarmReceiver at hour:minute in
     * local time. On API 31 and later, without exact-alarm permission, it opens the request
     * settings screen and returns false without scheduling.
     */
    @SuppressLint("ScheduleExactAlarm")
    fun Context.setAlarm(hour: Int, minute: Int):Boolean{
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AlarmReceiver::class.java)
        // FLAG_IMMUTABLE is added only from API 23 on; the request code and intent must stay
        // identical to cancelAlarm's so both refer to the same PendingIntent.
        val alarmIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getBroadcast(this, Constants.ALARM_ID, intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getBroadcast(this, Constants.ALARM_ID, intent,PendingIntent.FLAG_UPDATE_CURRENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(!alarmManager.canScheduleExactAlarms()) {
                Toast.makeText(this,R.string.need_to_permission,Toast.LENGTH_SHORT).show()
                val settingsIntent = Intent()
                settingsIntent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                startActivity(settingsIntent)
                return false
            }
        }

        // Sets the time for the alarm to trigger
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        // If the alarm time is in the past, set for the next day
        if (calendar.timeInMillis <= System.currentTimeMillis())
            // Calendar is lenient by default, so the 31st plus one rolls into the next month; for
            // example, 09:00 requested at 10:00 moves to 09:00 tomorrow.
            calendar.set(Calendar.DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH] + 1)

        // Cancelling first removes any alarm already set with this PendingIntent before the new
        // one is registered.
        alarmManager.cancel(alarmIntent)
        //this alarm will trigger every 24 hours
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            alarmIntent//by this alarmIntent we can stop the alarm
        )
        return true
    }

    /**
     * Rebuilds the PendingIntent exactly as setAlarm does so the cancel matches it; calling it
     * with no alarm set is harmless.
     */
    fun Context.cancelAlarm(){
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(this, AlarmReceiver::class.java)
        val alarmIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.getBroadcast(this, Constants.ALARM_ID, intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        else
            PendingIntent.getBroadcast(this, Constants.ALARM_ID, intent,PendingIntent.FLAG_UPDATE_CURRENT)
        alarmManager.cancel(alarmIntent)
    }

}
