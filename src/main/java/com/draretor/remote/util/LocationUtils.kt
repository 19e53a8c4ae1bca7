package com.draretor.remote.util

import kotlin.math.abs
import kotlin.math.withSign

object LocationUtils {
    /**
     * Parses a coordinate string into decimal degrees. A plain decimal such as "35.6892" is
     * returned as it is. A value beyond 180 can only be NMEA degrees and minutes, so "3541.352"
     * becomes 35 + 41.352 / 60. Text that is not a number throws NumberFormatException.
     */
    fun convertLatLong(value: String): Double {
        val number = value.trim().toDouble()
        if (abs(number) <= 180) return number
        val degrees = (abs(number) / 100).toInt()
        return (degrees + (abs(number) - degrees * 100) / 60).withSign(number)
    }
}
