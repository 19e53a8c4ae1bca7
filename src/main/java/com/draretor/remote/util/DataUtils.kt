/*
 * Turns server device responses into local database entities, picks a notification sound from SMS
 * text, and holds small helpers for phone numbers, dates, coordinates, text direction and sync
 * durations. The object keeps no state. Device data is flattened in three steps: one entity per
 * device, then all abilities across devices, then all commands of those abilities. needAlarm
 * decides the sound choice, mapToIranPhone feeds validatePhone, and the unit index from
 * convertSyncDeviceDuration is the one getTimeUnit reads back.
 */
package com.draretor.remote.util

import android.content.Context
import android.location.Location
import android.media.MediaPlayer
import com.google.android.gms.maps.model.LatLng
import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.DeviceAbility
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.data.remote.response.DeviceInfoRes
import com.draretor.remote.data.remote.response.RouteLocation
import java.io.IOException
import java.text.Bidi
import java.util.Calendar

object DataUtils {

    fun deviceResToDeviceEntity(device: DeviceInfoRes): DeviceInfo {
        // Booleans are stored as 1 or 0, and a null lastAcc counts as 0. A null defaultDeviceId or
        // lastAngle becomes 0. deviceName fills both deviceName and name.
        return DeviceInfo(
            imei = device.imei,
            accessId = device.accessId,
            active = if (device.active) 1 else 0,
            currentDate = device.currentDate,
            defaultDeviceId = device.defaultDeviceId ?: 0,
            deviceName = device.deviceName,
            devicePass = device.devicePass,
            expireDate = device.expireDate,
            gpsType = device.gpsType,
            lastAcc = if (device.lastAcc == true) 1 else 0,
            lastAngle = device.lastAngle ?: 0,
            lastLatitude = device.lastLatitude,
            lastLongitude = device.lastLongitude,
            lastSpeed = device.lastSpeed,
            lastZaman = device.lastZaman,
            name = device.deviceName,
            password2 = device.password2,
            phone = device.phone,
            remainDays = device.remainDays,
            userName = device.userName,
            validAndroidCount = device.validAndroidCount,
            validDeviceCount = device.validDeviceCount,
            validTrip = device.validTrip
        )
    }

    /**
     * Abilities are joined in device order with no deduplication. Devices whose ability is null
     * are skipped, so an empty input gives an empty list.
     */
    fun deviceResToDeviceAbilityEntity(deviceList: List<DeviceInfoRes>): List<DeviceAbility> {
        val abilityList = mutableListOf<DeviceAbility>()
        deviceList.forEach { device ->
            device.ability?.let {
                abilityList.addAll(it)
            }
        }
        return abilityList
    }

    fun deviceAbilityResToAbilityCommandEntity(abilityList: List<DeviceAbility>): List<AbilityCommand> {
        val commandAbilityList = mutableListOf<AbilityCommand>()
        abilityList.forEach { ability ->
            ability.commands?.let { commandList ->
                commandAbilityList.addAll(commandList.map {
                    // apply changes the existing command objects in place, so the ability's own
                    // commands list holds the changed objects. Each command takes its parent's
                    // abilityId and deviceModel, and a null body or type stays null.
                    it.apply {
                        commandAbilityId = ability.abilityId
                        this.deviceModel = ability.deviceModel
                        commandBody = commandBody?.lowercase()
                        commandType = commandType?.lowercase()
                    }
                })
            }
        }
        return commandAbilityList
    }

    @Throws(IOException::class)
    fun getActionMediaPlayer(
        context: Context, activeAlarm: Boolean, sms: String, curSetting: DeviceSetting? = null
    ) = if (activeAlarm && needAlarm(sms)) {
        // Cases are tried in order: the alarm sound, then the turn-off sound for text with "stop"
        // but not "fail", then the custom or SMS sound. All text checks are case-sensitive.
        MediaPlayer.create(context, R.raw.car_alarm)
    } else {
        if (sms.contains("stop") && !sms.contains("fail")) {
            MediaPlayer.create(context, R.raw.car_turn_off)
        } else {
            // Custom alarm sound from the device setting, otherwise the bundled SMS sound
            curSetting?.run {
                if (alarmSound.isNullOrEmpty()) {
                    MediaPlayer.create(context, R.raw.sms)
                } else {
                    // setDataSource and prepare can throw IOException, which is why the method
                    // declares it.
                    MediaPlayer().apply {
                        setDataSource(alarmSound)
                        prepare()
                    }
                }
            } ?: run { MediaPlayer.create(context, R.raw.sms) }
        }
    }

    fun needAlarm(sms: String): Boolean {
        // Text must contain "alarm" and one of these words. "alarm door" gives true, "door open"
        // gives false, and plain "speed" does not match "speed!".
        val alarmStateWordList = arrayOf("door", "sensor", "bonnet", "acc", "power", "speed!")
        return sms.contains("alarm") && isContains(sms, alarmStateWordList)
    }

    private fun isContains(sms: String, word: Array<String>): Boolean {
        var result = false
        word.forEach { w ->
            if (sms.contains(w)) {
                result = true
                // return@forEach ends only the current pass, so the other words are still checked.
                // result is never set back to false, so the answer is the same.
                return@forEach
            }
        }
        return result
    }

    fun isMatchFormat(file: String, fileAllowed: Array<String>): Boolean {
        var result = false
        if (fileAllowed.isNotEmpty()) {
            fileAllowed.forEach {
                // The dot is required, so "a.jpg" matches "jpg" but "jpg" alone does not. The
                // match is case-sensitive.
                if (file.endsWith(".$it")) {
                    result = true
                    return@forEach
                }
            }
        }
        return result
    }

    fun convertToSunDate(mDate: String): String {
        // Expects year-month-day joined by dashes. Any other part count returns "", and a part
        // that is not a number throws NumberFormatException.
        val gDate = mDate.split("-")
        if (gDate.size != 3) return ""
        return Calendar.getInstance().apply {
            set(
                gDate[0].toInt(),
                gDate[1].toInt() - 1,
                gDate[2].toInt()
            )
        }.run {
            JDF(this).getIranianDate()
        }
    }

    // Normalizes local and international Iranian numbers to the +98 form
    fun String.mapToIranPhone(): String {
        var phoneNumber = this
        // An "09" number of 11 characters becomes "+98" plus its last 10 characters, 13 in all.
        // Text with no matching prefix, such as "+98…", is returned unchanged.
        when {
            phoneNumber.startsWith("0098") -> phoneNumber =
                "+98" + phoneNumber.substring(4)
            phoneNumber.startsWith("09") -> phoneNumber =
                "+98" + phoneNumber.substring(1)
            phoneNumber.startsWith("9") -> phoneNumber =
                "+98$phoneNumber"
        }
        return phoneNumber
    }

    fun validatePhone(number: String): Boolean {
        val MIN_LENGTH = 5
        // Only the length is checked, not the digits. A 10-character string starting with 9 passes
        // because 3 + 10 = 13.
        return if (number.length < MIN_LENGTH) false else number.mapToIranPhone().length == 13
    }

    fun isPersian(text: String): Boolean {
        // With a left-to-right default, the base level is right-to-left only when the first strong
        // character is right-to-left. Any such script counts, and text with no strong characters
        // gives false.
        val bidi = Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT)
        return bidi.baseLevel == Bidi.DIRECTION_RIGHT_TO_LEFT
    }

    fun isNumber(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        // "-.5" and "7" match, but "5." and "1e3" do not, because at least one digit must end the
        // text.
        val pattern = Regex("[-+]?\\d*\\.?\\d+")
        return pattern.matches(str)
    }

    fun routeToLocation(route: RouteLocation): LatLng? {
        return try {
            LatLng(
                LocationUtils.convertLatLong(route.latitude),
                LocationUtils.convertLatLong(route.longitude)
            )
        } catch (ex: Exception) {
            // Any failure from LocationUtils.convertLatLong gives null instead of a point.
            ex.printStackTrace()
            null
        }
    }

    fun distanceTwoLatLng(first: LatLng, second: LatLng): Float {
        return try {
            // distanceTo returns meters. On failure 0f is returned, the same value as for two
            // equal points.
            first.toLocation().distanceTo(second.toLocation())
        } catch (ex: Exception) {
            ex.printStackTrace()
            0f
        }
    }

    private fun LatLng.toLocation(): Location {
        val latitude = this.latitude
        val longitude = this.longitude
        return Location("location").also {
            it.latitude = latitude
            it.longitude = longitude
        }
    }

    fun convertSyncDeviceDuration(duration: String): Pair<String, Int>? {
        return when {
            duration.contains("hour") -> {
                // The first space-separated token is kept as an unchecked string. Index 0, 1 and 2
                // mean sec, min and hour, matching getTimeUnit, so "30 min" gives ("30", 1).
                Pair(duration.split(" ")[0], 2)
            }
            duration.contains("min") -> {
                Pair(duration.split(" ")[0], 1)
            }
            duration.contains("sec") -> {
                Pair(duration.split(" ")[0], 0)
            }
            else -> {
                null
            }
        }
    }

    fun getTimeUnit(idx: Int): String {
        // An index outside 0..2 throws ArrayIndexOutOfBoundsException.
        return arrayOf("sec", "min", "hour")[idx]
    }

    // Swaps levels 1 and 2; any other level becomes 3
    fun normalizeSensLevel(level: Int): Int {
        // normalizeSensLevel(serializeSensLevel(x)) returns x for 1 and 2, and 3 goes to 0 and
        // back to 3.
        return when (level) {
            1 -> 2
            2 -> 1
            else -> 3
        }
    }

    // Swaps levels 1 and 2; any other level becomes 0
    fun serializeSensLevel(level: Int): Int {
        // An unknown level is written as 0, which normalizeSensLevel reads back as 3.
        return when (level) {
            1 -> 2
            2 -> 1
            else -> 0
        }
    }
}
