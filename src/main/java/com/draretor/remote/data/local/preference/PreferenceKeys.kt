/*
 * String keys for the preference package. Each value equals its constant's own name, so two keys
 * can clash only if two constants share a name, which Kotlin forbids within one file and package.
 */
package com.draretor.remote.data.local.preference

const val KEY_FIRST_RUN = "KEY_FIRST_RUN"

const val KEY_USER_NAME = "KEY_USER_NAME"

const val KEY_PASSWORD = "KEY_PASSWORD"

const val KEY_REMEMBER = "KEY_REMEMBER"

const val KEY_LOGIN = "KEY_LOGIN"

const val KEY_FINGER_PRINT = "KEY_FINGER_PRINT"

const val KEY_TOKEN = "KEY_TOKEN"

const val KEY_BASE_URL = "KEY_BASE_URL"

const val KEY_SMS_COMMAND = "KEY_SMS_COMMAND"

const val KEY_AUTO_COMMAND = "KEY_AUTO_COMMAND"

const val KEY_ALERT_TIME = "KEY_ALERT_TIME"

const val KEY_DEFAULT_SIM = "KEY_DEFAULT_SIM"
