/*
 * Holds string keys and an integer ID, plus three mutable vars (WAIT_FOR_ADMIN_RESULT,
 * CURRENT_ADDING_NUMBER, SHOW_REMOTE) that act as process-wide shared state, since all code in the
 * process reads and writes this one object.
 */
package com.draretor.remote.util

object Constants {
    var WAIT_FOR_ADMIN_RESULT = false
    const val ALARM_KEY = "ALARM_KEY"
    const val ACTIVE_ALARM_KEY = "ACTIVE_ALARM_KEY"
    const val ALARM_VOLUME_KEY = "ALARM_VOLUME_KEY"
    const val GPS_TYPE_KEY = "GPS_TYPE_KEY"
    const val CAR_NAME_KEY = "CAR_NAME_KEY"
    var CURRENT_ADDING_NUMBER = ""
    const val NUMBER_KEY = "NUMBER_KEY"
    const val TYPE = "TYPE"
    const val LINK = "LINK"
    const val ALARM_ID = 110
    const val MSG_KEY = "MSG_KEY"
    const val MSG_TRANSLATED_KEY = "MSG_TRANSLATED_KEY"
    const val DEVICE_INFO = "DEVICE_INFO"
    const val MULTI_CAR_KEY = "MULTI_CAR_KEY"
    const val USER_NAME_KEY = "USER_NAME_KEY"
    var SHOW_REMOTE = true
}
