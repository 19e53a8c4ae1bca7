/*
 * Parses two timestamp string shapes and turns them into Date and Calendar values, display strings
 * and elapsed-time labels. The two shapes are an ISO-like "yyyy-MM-dd'T'HH:mm:ss" form and a
 * compact twelve-digit "yyMMddHHmmss" form. Compact strings go through convertStrDateToDate and
 * ISO-like strings through longDateToCalendar. The epoch millis are then subtracted and the gap is
 * cut into days, hours or minutes with TimeUnit. Helpers that need resource strings are Context
 * extensions. Most helpers catch and print failures and return "", null, false, 0 or Pair(0, 0L),
 * and every call builds its own formatter and Calendar.
 */
package com.draretor.remote.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.draretor.remote.R
import com.draretor.remote.data.local.database.entities.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    /**
     * Takes the ISO-like form and cuts anything from the first "." onward, so "T14:30:00.123" is
     * parsed as "T14:30:00" in the device's default time zone. The result is the 24-hour time, " -
     * ", then JDF's iranianDate, for example "14:30 - " followed by that text. Any parse failure
     * returns "".
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun longDateToShamsi(data: String): String {
        try {
            val str = if (data.contains(".")) data.split(".").first() else data
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(str)
            val dateTime = Calendar.getInstance()
            dateTime.setTimeInMillis(date!!.time)
            val jdf = JDF(dateTime)
            return DateFormat.format("HH:mm", date).toString() + " - " + jdf.iranianDate
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }
    /**
     * Parses the same way as longDateToShamsi but returns the Calendar itself, or null on failure.
     * Callers such as calculateDuration then throw on their !!, and their own catch supplies the
     * fallback.
     */
    fun longDateToCalendar(data: String): Calendar? {
        try {
            val str = if (data.contains(".")) data.split(".").first() else data
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(str)
            val dateTime = Calendar.getInstance()
            dateTime.setTimeInMillis(date!!.time)
            return dateTime
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
    /**
     * Reads fixed positions: characters 0-1 are the year, 2-3 the month, 4-5 the day, 6-7 the hour
     * and 8-9 the minute, with seconds forced to 0. Short or non-digit input throws, because
     * nothing here catches it.
     */
    fun convertToCalendar(date: String): Calendar {
        // Two-digit year, offset by 2000
        val year = date.substring(0, 2).toInt() + 2000
        val month = date.substring(2, 4).toInt()
        val day = date.substring(4, 6).toInt()
        val hour = date.substring(6, 8).toInt()
        val minute = date.substring(8, 10).toInt()
        // Get an instance of the Calendar class
        val calendar = Calendar.getInstance()

        // Set the date and time fields
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.HOUR_OF_DAY] = hour
        // Subtract 1 from month as Calendar class uses 0-based month indexing
        calendar[year, month - 1] = day

        return calendar
    }

    /**
     * Parses the compact form and is the entry point for most helpers below. SimpleDateFormat
     * places two-digit years within 80 years before and 20 after the current time, and any failure
     * returns null.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertStrDateToDate(longDate: String): Date? {
        val formatter : SimpleDateFormat = SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH)
        var date: Date? = null
        try {
            date = formatter.parse(longDate)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return date
    }
    /**
     * Gives the day number, then the full English month name.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertDateToStr(date: Date): String {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM",
            Locale.ENGLISH)
        return dateFormat.format(date)
    }
    /**
     * Gives 24-hour "HH:mm" with English digits whatever the device locale is.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertDateToTime(date: Date): String {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm",
            Locale.ENGLISH)
        return dateFormat.format(date)
    }

    /**
     * Joins JDF's iranianDay and the raw iranianMonth value with a space, and returns "" when the
     * compact string won't parse.
     */
    fun convertStringToSunDate(longDate: String): String {
        val date = convertStrDateToDate(longDate) ?: return ""
        val calendar = Calendar.getInstance()
        calendar.time = date
        val jdf = JDF(calendar)
        return "%s %s".format(jdf.iranianDay, jdf.iranianMonth)
    }

    /**
     * Like convertStringToSunDate, but the month is looked up in persian_months at iranianMonth -
     * 1, which treats that value as 1-based. An index past the array's end throws, and nothing
     * here catches it.
     */
    fun Context.convertStringToSunDateStr(longDate: String): String {
        val date = convertStrDateToDate(longDate) ?: return ""
        val calendar = Calendar.getInstance()
        calendar.time = date
        val jdf = JDF(calendar)
        val persianMonths = resources.getStringArray(R.array.persian_months)
        val persianMonth = persianMonths[jdf.iranianMonth - 1]
        return "%s %s".format(jdf.iranianDay, persianMonth)
    }

    /**
     * Labels a compact stamp against the device clock as today, yesterday or "N day_ago", each
     * followed by its HH:mm. Whole days come from truncating the gap, and the count rises by one
     * when the current hour is below the stamp's hour. Example: a stamp at 23:00 and now at 01:00
     * give a 2h gap, so 0 days, then an hour difference of -22, so day becomes 1 and the label is
     * yesterday.
     */
    fun Context.getDurationToNow(longDate: String): String {
        val date = convertStrDateToDate(longDate) ?: return ""
        val calendarNow = Calendar.getInstance()
        val calendarThat = Calendar.getInstance()
        calendarThat.time = date
        val durationMilli = calendarNow.timeInMillis - calendarThat.timeInMillis
        var day  = TimeUnit.MILLISECONDS.toDays(durationMilli).toInt()
        var str = ""
        val strTime = convertDateToTime(date)
        val calTime = calendarNow[Calendar.HOUR_OF_DAY] - calendarThat[Calendar.HOUR_OF_DAY]
        if (calTime < 0) day++
        when {
            day <= 0 -> {
                str = getString(R.string.today) + " " + strTime
            }
            day == 1 -> {
                str = getString(R.string.yesterday) + " " + strTime
            }
            else -> {
                str = day.toString() + " " + getString(R.string.day_ago) + " "+ strTime
            }
        }
        return str
    }

    /**
     * Same as the one-argument overload, but "now" is parsed from currentDate in the ISO-like
     * form. The label is therefore relative to a supplied reference, and either parse failing
     * returns "".
     */
    fun Context.getDurationDetailsToNow(currentDate: String, longDate: String): String {
        try {
            val date = convertStrDateToDate(longDate) ?: return ""
            val calendarNow = longDateToCalendar(currentDate)
            val calendarThat = Calendar.getInstance()
            calendarThat.time = date
            return getDurationBetween(calendarNow!!, calendarThat)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * Measures from the device clock and delegates the wording to getDurationBetween.
     */
    fun Context.getDurationDetailsToNow(longDate: String): String {
        try {
            val date = convertStrDateToDate(longDate) ?: return ""
            val calendarNow = Calendar.getInstance()
            val calendarThat = Calendar.getInstance()
            calendarThat.time = date
            return getDurationBetween(calendarNow, calendarThat)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * Sorts now minus that into buckets: one truncated day gives yesterday, more days give "N
     * day_ago", otherwise whole hours, then whole minutes, then the now label. Examples: 36h gives
     * days 1, so yesterday; 90 min gives hours 1, so "1" plus the hours_ago string. Negative gaps
     * fail every > 0 test and end at the now label.
     */
    fun Context.getDurationBetween(now: Calendar, that: Calendar): String {
        var str = ""
        try {
            val durationMilli = now.timeInMillis - that.timeInMillis
            val days = TimeUnit.MILLISECONDS.toDays(durationMilli)
            if (days == 1L) {
                str = getString(R.string.yesterday)
            } else if (days > 1) {
                str = days.toString() + " " + getString(R.string.day_ago)
            } else {
                val hours = TimeUnit.MILLISECONDS.toHours(durationMilli)
                // This is total minutes, not the minute within the hour. It is only used when
                // hours is 0, where the two are the same.
                val minute = TimeUnit.MINUTES.convert(durationMilli, TimeUnit.MILLISECONDS)
                str = if (hours > 0) {
                    hours.toString() + " " + getString(R.string.hours_ago)
                } else if (minute > 0) {
                    minute.toString() + " " + getString(R.string.minutes_ago)
                } else {
                    getString(R.string.now)
                }
            }
            return str
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Shows only the largest unit: at least a day gives "N" plus the day string, otherwise hours,
     * then minutes, then the now label. Example: 26h gives "1" plus the day string, and 150 min
     * gives "2" plus the hours string. The minutes are taken mod 60 but only used when hours is 0.
     */
    fun Context.convertMillisecondToStr(total: Long): String {
        var str = ""
        try {
            val day = TimeUnit.MILLISECONDS.toDays(total).toInt()

            if (day >= 1) {
                str = day.toString() + " " + getString(R.string.day)
            } else {
                val hours = TimeUnit.MILLISECONDS.toHours(total)
                val minute = TimeUnit.MILLISECONDS.toMinutes(total) % 60
                str = if (hours > 0) {
                    hours.toString() + " " + getString(R.string.hours)
                } else if (minute > 0) {
                    minute.toString() + " " + getString(R.string.minute)
                } else {
                    getString(R.string.now)
                }
            }
            return str
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
    /**
     * Returns whole days and whole hours of the same span, both truncated and separate, so 50h
     * gives (2, 50). Any parse failure gives (0, 0).
     */
    fun calculateDuration(currentDate: String, longDate: String): Pair<Int, Long> {
        try {
            val date = convertStrDateToDate(longDate) ?: return Pair(0, 0L)
            val calendarNow = longDateToCalendar(currentDate)
            val calendarThat = Calendar.getInstance()
            calendarThat.time = date
            val durationMilli = calendarNow!!.timeInMillis - calendarThat.timeInMillis
            val days = TimeUnit.MILLISECONDS.toDays(durationMilli).toInt()
            val hours = TimeUnit.MILLISECONDS.toHours(durationMilli)
            return Pair(days, hours)
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(0, 0L)
        }
    }
    /**
     * True only when currentDate minus lastZaman exceeds two whole hours after truncation, so
     * 2h59m gives false and 3h gives true. Null fields or unparsable values throw inside the try
     * and yield false.
     */
    fun isDeviceOfflineMoreTwoHours(device: DeviceInfo): Boolean {
        try {
            val date = convertStrDateToDate(device.lastZaman!!)
            val calendarNow = longDateToCalendar(device.currentDate!!)
            val calendarThat = Calendar.getInstance()
            calendarThat.time = date!!
            val durationMilli = calendarNow!!.timeInMillis - calendarThat.timeInMillis
            val hours = TimeUnit.MILLISECONDS.toHours(durationMilli)
            return hours > 2
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns second minus first in millis, which is negative when second is earlier. Null or
     * empty input returns 0 before parsing, and a parse failure also leaves 0.
     */
    fun durationBetweenTwoStrDate(firstDate: String?, secondDate: String?): Long {
        var durationMilli = 0L
        if (firstDate.isNullOrEmpty() || secondDate.isNullOrEmpty()) return durationMilli
        try {
            val dateFirst = convertStrDateToDate(firstDate)
            val dateSecond = convertStrDateToDate(secondDate)
            durationMilli = dateSecond!!.time - dateFirst!!.time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return durationMilli
    }

    /**
     * Writes the same compact pattern that convertStrDateToDate reads back.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertDateToStrDate(date: Date): String {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyMMddHHmmss",
            Locale.ENGLISH)
        return dateFormat.format(date)
    }

    /**
     * Turns a compact string into "HH:mm", or "" if it won't parse.
     */
    fun strDateToTime(date: String): String {
        try {
            val parsedDate = convertStrDateToDate(date)
            return convertDateToTime(parsedDate!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Gives JDF's iranianDate, a space, then HH:mm, or "" if the compact string won't parse.
     */
    fun strDateToDateTime(strDate: String): String {
        try {
            val date = convertStrDateToDate(strDate)!!
            val strTime = convertDateToTime(date)
            return dateToSunDate(date) + " " + strTime
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Gives JDF's iranianDate for a compact string, or "" on failure.
     */
    fun strDateToSunDate(date: String): String {
        try {
            val parsedDate = convertStrDateToDate(date)
            return dateToSunDate(parsedDate!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Shared by strDateToDateTime and strDateToSunDate.
     */
    private fun dateToSunDate(date: Date): String {
        try {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val jdf = JDF(calendar)
            return jdf.iranianDate
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Whole hours when there is at least one, otherwise whole minutes: 150 min gives "2" plus the
     * hours string, and 45 min gives "45" plus the minute string. Bad input becomes a 0 ms gap and
     * shows "0" with the minute string.
     */
    fun Context.durationStrBetweenTwoStrDate(first: String, second: String): String {
        var str = ""
        try {
            val durationMilli = durationBetweenTwoStrDate(first, second)
            val hours = TimeUnit.MILLISECONDS.toHours(durationMilli)
            if (hours > 0) {
                str = "$hours" + " " + getString(R.string.hours)
            } else {
                val minute = TimeUnit.MILLISECONDS.toMinutes(durationMilli)
                str = "$minute" + " " + getString(R.string.minute)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str
    }



    /**
     * True when second minus first is at most 172,800,000 ms (2×24h). A negative span, where
     * second is before first, is also true.
     */
    fun isDurationLessThan2Days(firstDate: Calendar, secondDate: Calendar): Boolean {
        try {
            val durationMilli = secondDate.timeInMillis - firstDate.timeInMillis
            val twoDaysMilli = 2 * 24 * 60 * 60 * 1000L
            if (durationMilli <= twoDaysMilli) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
