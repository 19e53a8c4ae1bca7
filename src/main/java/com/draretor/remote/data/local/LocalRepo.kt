/*
 * Gives the rest of the app one place to read and write local data, backed by the Room database's
 * DAOs and by AppPreference. Device info, per-device settings (keyed by imei), abilities, ability
 * commands, geofences, notifications, messages, logs and about info go through the database. Login
 * state, credentials, token, base URL and feature toggles go through preferences. Most methods
 * hand straight through to one DAO or preference call. A few add logic: defaults for missing
 * settings, Boolean-to-Int flag mapping, geofence visibility toggling and empty-string fallbacks.
 * Suspend methods need a coroutine, plain database methods block the calling thread, and LiveData
 * methods return observable queries.
 */
package com.draretor.remote.data.local

import androidx.lifecycle.LiveData
import com.draretor.remote.data.local.database.AppDatabase
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.AboutInfo
import com.draretor.remote.data.local.database.entities.AppLog
import com.draretor.remote.data.local.database.entities.DeviceAbility
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.database.entities.MessageEntity
import com.draretor.remote.data.local.database.entities.NotificationEntity
import com.draretor.remote.data.local.preference.AppPreference
import javax.inject.Inject

/**
 * Holds no state of its own beyond the injected database and preference store, so separate
 * instances share the same underlying data.
 */
class LocalRepo @Inject constructor(
    private val db: AppDatabase,
    private val pref: AppPreference
) {

    suspend fun saveDevices(devices: List<DeviceInfo>) {
        db.deviceInfoDao().insertAll(devices)
    }

    suspend fun createDevicesSetting(devicesSetting: List<DeviceSetting>) {
        db.settingDao().insertAll(devicesSetting)
    }

    suspend fun setDefault(imei: String) {
        db.deviceInfoDao().setDefault(imei)
    }

    /**
     * Loads every stored device phone number and checks for exact string equality, so a number
     * written in a different format than the stored one (for example with or without a country
     * prefix) returns false.
     */
    suspend fun isPhoneTracker(phoneNo: String): Boolean {
        return db.deviceInfoDao().getDevicesPhoneList().contains(phoneNo)
    }

    suspend fun saveMessage(deviceName: String, message: String, isSend: Boolean) {
        db.messageDao().insert(MessageEntity(deviceName, message, isSend))
    }

    suspend fun clearDevices() {
        db.deviceInfoDao().deleteAll()
    }

    /**
     * Unlike most deletes here this is not a suspend function, so the delete runs synchronously on
     * whatever thread calls it.
     */
    fun clearDeviceAbility() {
        db.deviceAbilityDao().deleteAll()
    }

    fun clearAbilityCommand() {
        db.commandDao().deleteAll()
    }

    suspend fun deleteLog(errorId: Long) {
        db.logDao().deleteLog(errorId)
    }

    suspend fun deleteGeofence(geofenceId: Long) {
        db.geofenceDao().delete(geofenceId)
    }

    suspend fun deleteAllGeofence() {
        db.geofenceDao().deleteAll()
    }

    suspend fun getAllGeofence(): List<GeofenceEntity> {
        return db.geofenceDao().getAllGeofence()
    }

    suspend fun getVisibleGeofenceList(isVisible: Boolean): List<GeofenceEntity> {
        return db.geofenceDao().getVisibleGeofenceList(isVisible)
    }

    suspend fun getLogs(): List<AppLog> {
        return db.logDao().getLogs()
    }

    suspend fun getAbilityList(deviceModel: String): List<DeviceAbility> {
        return db.deviceAbilityDao().getAbilityList(deviceModel)
    }

    suspend fun getAbilityCommands(abilityId: Int, deviceModel: String): List<AbilityCommand> {
        return db.commandDao().getAbilityCommands(abilityId, deviceModel)
    }

    /**
     * Overload taking several ability ids, letting callers fetch commands for many abilities of
     * one model in a single query instead of one call per id.
     */
    suspend fun getAbilityCommands(abilityIds: List<Int>, deviceModel: String): List<AbilityCommand> {
        return db.commandDao().getAbilityCommands(abilityIds, deviceModel)
    }

    suspend fun saveLog(log: AppLog) {
        db.logDao().insert(log)
    }

    suspend fun saveAbilityList(abilityList: List<DeviceAbility>) {
        db.deviceAbilityDao().insertAll(abilityList)
    }

    suspend fun saveAbilityCommands(commands: List<AbilityCommand>) {
        db.commandDao().insertAll(commands)
    }

    suspend fun getDeviceInfo(phoneNo: String): DeviceInfo? {
        return db.deviceInfoDao().getDeviceByPhone(phoneNo)
    }

    // With no stored setting the alarm counts as active.
    suspend fun isActiveAlarm(imei: String): Boolean {
        val setting = db.settingDao().getDeviceSetting(imei)
        // Only the value 1 means active when a row exists: activeAlarm 1 gives true, while 0 or
        // any other number gives false.
        return setting == null || setting.activeAlarm == 1
    }

    suspend fun saveRemotePower(imei: String, isOn: Boolean) {
        // The power flag is stored as an integer column, so true is written as 1 and false as 0.
        db.settingDao().updatePower(imei, if (isOn) 1 else 0)
    }

    // Falls back to a default setting for this imei when none is stored.
    suspend fun getDeviceSetting(imei: String): DeviceSetting = db.settingDao().getDeviceSetting(imei) ?: DeviceSetting(imei)

    suspend fun updateDeviceInfo(deviceInfo: DeviceInfo) {
        db.deviceInfoDao().update(deviceInfo)
    }

    suspend fun updateGeofenceShow(geofence: GeofenceEntity) {
        // The new value is the negation of the caller's copy, not of the stored row. Passing the
        // same object with showMap = false twice writes true both times, so callers need a fresh
        // entity to toggle back.
        db.geofenceDao().updateShowMap(geofence.id, !geofence.showMap)
    }

    suspend fun updateDeviceSetting(setting: DeviceSetting) {
        db.settingDao().update(setting)
    }

    suspend fun getDeviceCount(): Int {
        return db.deviceInfoDao().getDeviceCount()
    }

    /**
     * Makes the same DAO call as updateDeviceSetting, so either name gives identical results.
     */
    suspend fun updateSetting(setting: DeviceSetting) {
        db.settingDao().update(setting)
    }

    suspend fun updateSettingList(settings: List<DeviceSetting>) {
        db.settingDao().updateList(settings)
    }

    suspend fun saveNotifications(notificationsList: List<NotificationEntity>) {
        db.notificationDao().insertAll(notificationsList)
    }

    suspend fun saveGeofenceList(geofenceList: List<GeofenceEntity>) {
        db.geofenceDao().insertAll(geofenceList)
    }

    suspend fun saveGeofence(geofence: GeofenceEntity) {
        db.geofenceDao().insert(geofence)
    }

    suspend fun setReadNotifications() {
        db.notificationDao().setReadAll()
    }

    suspend fun getDevices() = db.deviceInfoDao().getDevices()

    suspend fun saveAbout(about: AboutInfo) {
        db.aboutDao().insert(about)
    }

    suspend fun getDevicesWithSetting() = db.deviceInfoDao().getDevicesWithSetting()

    /**
     * Preferences are wiped before the tables. Room's clearAllTables refuses to run on the main
     * thread, so this must be called from a background thread.
     */
    fun clearAllData() {
        pref.clearAllData()
        db.clearAllTables()
    }

    fun saveUserName(userName: String) {
        pref.saveUserName(userName)
    }

    fun getLiveDevices(): LiveData<List<DeviceInfo>> {
        return db.deviceInfoDao().getLiveDevices()
    }

    fun getLiveNotifications(): LiveData<List<NotificationEntity>> {
        return db.notificationDao().getLive()
    }

    fun getLiveGeofenceList(imei: String): LiveData<List<GeofenceEntity>> {
        return db.geofenceDao().getLive(imei)
    }

    /**
     * Non-suspend query that blocks the calling thread until the count for this imei is read.
     */
    fun getGeofenceCount(imei: String): Int {
        return db.geofenceDao().getGeofenceCount(imei)
    }

    /**
     * Returns null when no geofence has this id. Like getGeofenceCount, it runs synchronously.
     */
    fun getGeofence(geofenceId: Long): GeofenceEntity? {
        return db.geofenceDao().getGeofence(geofenceId)
    }

    fun getNewNotificationsCount(): LiveData<Int> {
        return db.notificationDao().getLiveNotReadCount()
    }

    fun getLiveMessages(): LiveData<List<MessageEntity>> {
        return db.messageDao().getLive()
    }

    fun getAboutInfoData() = db.aboutDao().getLive()

    /**
     * isRemember defaults to false when a caller passes only the name and password.
     */
    fun saveUserPass(userName: String, password: String, isRemember: Boolean = false) {
        pref.saveUserPass(userName, password, isRemember)
    }

    fun saveToken(token: String) {
        pref.saveToken(token)
    }

    fun saveBaseUrl(baseUrl: String) {
        pref.saveBaseUrl(baseUrl)
    }

    fun setLogin(isLogin: Boolean) {
        pref.setLogin(isLogin)
    }

    fun setActiveFingerPrint(active: Boolean) {
        pref.setActiveFingerPrint(active)
    }

    fun setAuthRemember(isRemember: Boolean) {
        pref.setAuthRemember(isRemember)
    }

    fun setActiveAutoCommand(active: Boolean) {
        pref.setActiveAutoCommand(active)
    }

    fun setAlertTime(time: String) {
        pref.setAlertTime(time)
    }

    fun setDefaultSim(simIndex: Int) {
        pref.setDefaultSim(simIndex)
    }

    /**
     * Synchronous read of the device the DAO reports as default, or null when none is flagged.
     * getCurrentDeviceInfo is the observable form.
     */
    fun getCurrentDevice(): DeviceInfo? {
        return db.deviceInfoDao().getDefaultDevice()
    }

    fun getCurrentDeviceInfo(): LiveData<DeviceInfo?> {
        return db.deviceInfoDao().getDefaultDeviceLive()
    }

    /**
     * Narrows getAbilityList(deviceModel) to one abilityType. Unlike that overload, it is not
     * suspend and blocks the caller.
     */
    fun getAbilityList(deviceModel: String, abilityType: String): List<DeviceAbility> {
        return db.deviceAbilityDao().getAbilityList(deviceModel, abilityType)
    }

    fun getAutoAlertDeviceList() = db.deviceInfoDao().getAutoAlertDeviceList()

    fun getCurDeviceWithSetting() = db.deviceInfoDao().getCurDeviceWithSettingLive()

    fun isLogin() = pref.isLogin()

    fun getToken() = pref.getToken()

    fun isFirstRun() = pref.isFirstRun()

    /**
     * A missing stored value becomes an empty string here and in the next three getters, so
     * callers never receive null and must test for "" instead.
     */
    fun getBaseUrl(): String = pref.getBaseUrl().orEmpty()

    fun getUserName(): String = pref.getUserName().orEmpty()

    fun getPassword(): String = pref.getPassword().orEmpty()

    fun getAlertTime(): String = pref.getAlertTime().orEmpty()

    fun getDefaultSim(): Int = pref.getDefaultSim()

    fun clearUserPass() = pref.clearUserPass()

    fun isRememberAuth() = pref.isAuthRemember()

    fun isActiveAutoCommand() = pref.isActiveAutoCommand()

    fun getSmsCommandsState() = pref.getSmsCommandsState()

    fun isActiveFingerPrint() = pref.isActiveFingerPrint()

    fun setFirstRun(firstRun: Boolean) {
        pref.setFirstRun(firstRun)
    }

    /**
     * Pairs with getSmsCommandsState, which reads back the flag written here.
     */
    fun saveSmsCommandsState(active: Boolean) {
        pref.saveSmsCommandsState(active)
    }

}
