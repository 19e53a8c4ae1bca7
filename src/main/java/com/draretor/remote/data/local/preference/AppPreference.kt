/*
 * Persists login state, saved credentials, the bearer token, the server base URL and several
 * feature toggles in an injected SharedPreferences. Every setter opens its own editor and calls
 * apply(), so the new value is visible to later reads at once while the disk write finishes in the
 * background. When a key is absent, the getters return defaults: true for first-run and SMS
 * commands, false for the other flags, 0 for the SIM, null for strings, and AppConfig.BASE_URL for
 * the base URL.
 */
package com.draretor.remote.data.local.preference

import android.content.SharedPreferences
import com.draretor.remote.util.AppConfig

import javax.inject.Inject

class AppPreference @Inject constructor(private val pref: SharedPreferences) {

    fun setFirstRun(isFirst: Boolean) {
        pref.edit().putBoolean(KEY_FIRST_RUN, isFirst).apply()
    }

    fun isFirstRun(): Boolean = pref.getBoolean(KEY_FIRST_RUN, true)

    fun saveUserPass(userName: String, password: String, isRemember: Boolean) {
        pref.edit().putString(KEY_USER_NAME, userName).apply()
        pref.edit().putString(KEY_PASSWORD, password).apply()
        pref.edit().putBoolean(KEY_REMEMBER, isRemember).apply()
    }

    fun saveUserName(userName: String) {
        pref.edit().putString(KEY_USER_NAME, userName).apply()
    }

    fun getUserName(): String? = pref.getString(KEY_USER_NAME, null)

    fun getPassword(): String? = pref.getString(KEY_PASSWORD, null)

    fun setAuthRemember(isRemember: Boolean) {
        pref.edit().putBoolean(KEY_REMEMBER, isRemember).apply()
    }

    fun isAuthRemember(): Boolean = pref.getBoolean(KEY_REMEMBER, false)

    fun clearUserPass() {
        pref.edit().remove(KEY_USER_NAME).apply()
        pref.edit().remove(KEY_PASSWORD).apply()
        pref.edit().remove(KEY_REMEMBER).apply()
    }

    /**
     * The "Bearer " prefix is added here, so getToken returns a complete Authorization header
     * value. For example, saving "abc" stores "Bearer abc". Callers must pass the raw token, or
     * the prefix is stored twice.
     */
    fun saveToken(token: String) {
        pref.edit().putString(KEY_TOKEN, "Bearer $token").apply()
    }

    fun saveBaseUrl(baseUrl: String) {
        pref.edit().putString(KEY_BASE_URL, baseUrl).apply()
    }

    fun getToken(): String? = pref.getString(KEY_TOKEN, null)

    /**
     * Until saveBaseUrl has been called, this returns AppConfig.BASE_URL rather than null.
     */
    fun getBaseUrl(): String? = pref.getString(KEY_BASE_URL, AppConfig.BASE_URL)

    fun setLogin(isLogin: Boolean) {
        pref.edit().putBoolean(KEY_LOGIN, isLogin).apply()
    }

    fun setActiveFingerPrint(active: Boolean) {
        pref.edit().putBoolean(KEY_FINGER_PRINT, active).apply()
    }

    fun isLogin(): Boolean = pref.getBoolean(KEY_LOGIN, false)

    fun isActiveFingerPrint(): Boolean = pref.getBoolean(KEY_FINGER_PRINT, false)

    /**
     * This removes every key, including the first-run flag, so isFirstRun reads true again and
     * getBaseUrl falls back to AppConfig.BASE_URL.
     */
    fun clearAllData() {
        pref.edit().clear().apply()
    }

    fun saveSmsCommandsState(active: Boolean) {
        pref.edit().putBoolean(KEY_SMS_COMMAND, active).apply()
    }

    fun getSmsCommandsState(): Boolean {
        return pref.getBoolean(KEY_SMS_COMMAND, true)
    }

    fun isActiveAutoCommand() = pref.getBoolean(KEY_AUTO_COMMAND, false)
    fun setActiveAutoCommand(active: Boolean) = pref.edit().putBoolean(KEY_AUTO_COMMAND, active)
        .apply()

    fun getAlertTime() = pref.getString(KEY_ALERT_TIME, null)
    fun setAlertTime(time: String) = pref.edit().putString(KEY_ALERT_TIME, time).apply()

    fun setDefaultSim(sim: Int) {
        pref.edit().putInt(KEY_DEFAULT_SIM, sim).apply()
    }

    /**
     * Returns 0 when no SIM has been chosen.
     */
    fun getDefaultSim(): Int = pref.getInt(KEY_DEFAULT_SIM, 0)
}
