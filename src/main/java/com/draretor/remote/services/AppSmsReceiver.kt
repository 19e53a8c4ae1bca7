/*
 * Reacts to incoming SMS while the user is logged in. It joins the message parts, normalises the
 * sender number and checks on a background thread whether that number is tracked. The lowercased
 * text then goes on the main thread to the first EventBus subscriber type that is listening, or as
 * an admin reply while one is awaited, or else to a restarted SmsService. Two helpers classify
 * configuration replies and post them as ConfigEvent.
 */
package com.draretor.remote.services

import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.SmsMessage

import androidx.core.content.ContextCompat

import com.draretor.remote.data.local.LocalRepo
import com.draretor.remote.data.local.models.AddGeofenceEvent
import com.draretor.remote.data.local.models.AdminEvent
import com.draretor.remote.data.local.models.ConfigEvent
import com.draretor.remote.data.local.models.DeleteGeofenceEvent
import com.draretor.remote.data.local.models.MessageEvent
import com.draretor.remote.data.local.models.MessageType
import com.draretor.remote.data.local.models.SecondCompanyEvent
import com.draretor.remote.util.Constants
import com.draretor.remote.util.ContextUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class AppSmsReceiver : Hilt_AppSmsReceiver() {

    @Inject
    lateinit var localRepo: LocalRepo

    override fun onReceive(context: Context?, intent: Intent) {
        // Must run before localRepo is read, since Hilt injects the field inside the superclass's
        // onReceive.
        super.onReceive(context, intent)
        println("AppSmsReceiver: onReceive")
        val action = intent.action
        // Any action containing this text passes; a null context skips the work, because starting
        // the service needs one.
        if (action != null && action.contains("SMS_RECEIVED")) {
            println("AppSmsReceiver: SMS_RECEIVED")
            if (context != null) {
                manageSms(context, intent)
            }
        }
    }

    private fun manageSms(context: Context, intent: Intent) {
        println("AppSmsReceiver: manageSms")
        if (localRepo.isLogin()){
            println("AppSmsReceiver: isLogin")
            var msg = ""
            var phoneNo = ""

            val bundle = intent.extras
            if(bundle != null){
                // The SMS_RECEIVED intent carries each part of a long message as one raw PDU byte
                // array under "pdus".
                val pdus = bundle.get("pdus") as Array<Any>
                val size = pdus.size
                val messages = arrayOfNulls<SmsMessage>(size)
                for(i in messages.indices){
                    // From API 23 the "format" extra tells the parser whether the bytes are 3GPP
                    // or 3GPP2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val format = bundle.getString("format")
                        messages[i] = SmsMessage.createFromPdu(pdus[i] as ByteArray, format)
                    }else
                        messages[i] = SmsMessage.createFromPdu(pdus[i] as ByteArray)

                    // Parts are appended in order to rebuild the full text; the sender of the last
                    // part is kept.
                    msg += messages[i]!!.messageBody
                    phoneNo = messages[i]!!.displayOriginatingAddress.toString()
                }
                // An international prefix becomes a leading zero, e.g. +989121234567 turns into
                // 09121234567; +93 is handled the same way below.
                if (phoneNo.startsWith("+98")) {
                    phoneNo = "0" + phoneNo.substring(3)
                }
                if (phoneNo.startsWith("+93")) {
                    phoneNo = "0" + phoneNo.substring(3)
                }
                // The lookup runs on the IO dispatcher, off the main thread that calls onReceive.
                CoroutineScope(Dispatchers.IO).launch {
                    val tracked = localRepo.isPhoneTracker(phoneNo)
                    // A number equal to Constants.CURRENT_ADDING_NUMBER is accepted even when
                    // isPhoneTracker returns false.
                    if (tracked || Constants.CURRENT_ADDING_NUMBER == phoneNo) {
                        println("AppSmsReceiver: tracked")
                        withContext(Dispatchers.Main) {
                            msg = msg.lowercase(Locale.ROOT)
                            // Only one event is posted: the types are tried in this order, and the
                            // first with a registered subscriber gets the number and text.
                            if (EventBus.getDefault().hasSubscriberForEvent(AddGeofenceEvent::class.java)) {
                                EventBus.getDefault().post(AddGeofenceEvent(phoneNo, msg))
                            } else if (EventBus.getDefault().hasSubscriberForEvent(DeleteGeofenceEvent::class.java)) {
                                EventBus.getDefault().post(DeleteGeofenceEvent(phoneNo, msg))
                            } else if (EventBus.getDefault().hasSubscriberForEvent(AdminEvent::class.java)) {
                                EventBus.getDefault().post(AdminEvent(phoneNo, msg))
                            } else if (EventBus.getDefault().hasSubscriberForEvent(SecondCompanyEvent::class.java)) {
                                EventBus.getDefault().post(SecondCompanyEvent(phoneNo, msg))
                            } else if (Constants.WAIT_FOR_ADMIN_RESULT) {
                                if (msg.startsWith("admin") || msg.startsWith("noadmin") ||
                                    msg.startsWith("this number") || msg.startsWith("that authorized")
                                ) {
                                    println("manageData | waitingForAdminResult")
                                    EventBus.getDefault().post(MessageEvent(msg))
                                }
                                else {
                                    val serviceIntent = Intent(context, SmsService::class.java)
                                    serviceIntent.putExtra(Constants.MSG_KEY, msg)
                                    serviceIntent.putExtra(Constants.NUMBER_KEY, phoneNo)
                                    // Any running SmsService is stopped first, so the new text and
                                    // number reach a fresh instance.
                                    context.stopService(serviceIntent)
                                    ContextCompat.startForegroundService(context, serviceIntent)
                                }
                            } else {
                                val serviceIntent = Intent(context, SmsService::class.java)
                                serviceIntent.putExtra(Constants.MSG_KEY, msg)
                                serviceIntent.putExtra(Constants.NUMBER_KEY, phoneNo)
                                context.stopService(serviceIntent)
                                ContextCompat.startForegroundService(context, serviceIntent)
                            }
                        }
                    }
                    else
                        println("AppSmsReceiver: untracked || $phoneNo")
                    println("AppSmsReceiver: finished")
                }
            }
        }
    }

    /**
     * For imei the first five characters are dropped, e.g. "imei:123456" gives "123456"; an imei2
     * reply is sent whole but tagged imei.
     */
    private fun manageConfigDevice(answer: MessageType, msg: String) {
        when (answer) {
            MessageType.imei -> {
                val imei = msg.substring(5)
                EventBus.getDefault().post(ConfigEvent(MessageType.imei, imei))
            }
            MessageType.imei2 -> {
                EventBus.getDefault().post(ConfigEvent(MessageType.imei, msg))
            }
            else -> {
                EventBus.getDefault().post(ConfigEvent(answer, msg))
            }
        }
    }

    /**
     * Classifies a reply after removing all whitespace and lowercasing, e.g. "Begin OK" becomes
     * "beginok" and yields begin. The order of checks matters: text of 11 or more characters whose
     * first five pass ContextUtils.isNumber is imei2 before any later prefix is tried, protocol
     * may appear anywhere in the text, and anything unmatched gives none.
     */
    private fun msgType(msg: String): MessageType {
        val allMsg = msg.replace("\\s+".toRegex(), "").lowercase(Locale.ROOT)
        return if (allMsg.length > 4 && allMsg.startsWith("imei")) {
            MessageType.imei
        } else if (allMsg.length >= 11 && ContextUtils.isNumber(allMsg.substring(0, 5))) {
            MessageType.imei2
        } else if (allMsg.length >= 7 && allMsg.startsWith("beginok")) {
            MessageType.begin
        } else if (allMsg.length >= 6 && allMsg.startsWith("gprsok")) {
            MessageType.gprs
        } else if (allMsg.length >= 6 && allMsg.startsWith("timeok")) {
            MessageType.time
        } else if (allMsg.length >= 9 && allMsg.startsWith("adminipok")) {
            MessageType.adminip
        } else if (allMsg.length >= 5 && allMsg.startsWith("apnok")) {
            MessageType.apn
        } else if (allMsg.length >= 5 && allMsg.startsWith("dns")) {
            MessageType.dns
        } else if (allMsg.contains("changeprotocolsuccess")) {
            MessageType.protocol
        } else {
            MessageType.none
        }
    }
}
