/*
 * Fronts a remote API client and local storage through one injected class, so callers reach both
 * sources through a single object. Server calls build an endpoint URL by appending a fixed name to
 * the stored base URL, attach the stored token and often the stored user name, and return the
 * ApiResponse wrapper unchanged, leaving success and failure handling to the caller. Database and
 * preference operations are forwarded to the local store, and the results are not transformed. The
 * base URL, token and credentials are re-read from local storage on each call, so saving them
 * first is what makes the later server calls possible.
 */
package com.draretor.remote.data

import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.draretor.remote.data.local.LocalRepo
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.AboutInfo
import com.draretor.remote.data.local.database.entities.AppLog
import com.draretor.remote.data.local.database.entities.DeviceAbility
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.database.entities.MessageEntity
import com.draretor.remote.data.local.database.entities.NotificationEntity
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting
import com.draretor.remote.data.remote.RemoteRepo
import com.draretor.remote.data.remote.response.AlfaDevice
import com.draretor.remote.data.remote.response.ApiResult
import com.draretor.remote.data.remote.response.AppParameters
import com.draretor.remote.data.remote.response.Auth
import com.draretor.remote.data.remote.response.DeviceAdmin
import com.draretor.remote.data.remote.response.DeviceInfoRes
import com.draretor.remote.data.remote.response.LastLocation
import com.draretor.remote.data.remote.response.LocationLink
import com.draretor.remote.data.remote.response.Route
import com.draretor.remote.data.remote.response.RouteLocation
import com.draretor.remote.data.remote.response.RoutePoint
import com.draretor.remote.data.remote.response.ServerInfo
import com.draretor.remote.data.remote.response.SessionsDevice
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject

/**
 * Both collaborators arrive through constructor injection, and the class keeps no state of its own
 * beyond these two references.
 */
class AppRepository @Inject constructor(private val remote: RemoteRepo, private val local: LocalRepo) {


    /**
     * Sends only the credentials, with no base URL or token from storage, so it can run before a
     * token has been saved.
     */
    suspend fun login(username: String, password: String): ApiResponse<ApiResult<Auth?>> {
        return remote.login(username, password)
    }

    suspend fun signUp(
        username: String,
        password: String,
        serverId: Int
    ): ApiResponse<ApiResult<Auth?>> {
        // The endpoint is plain string concatenation: a stored base URL of "x/" yields
        // "x/KarbarSignUp". A base URL without a trailing separator is joined directly to the
        // name.
        return remote.signUp(baseUrl + "KarbarSignUp", username, password, serverId)
    }

    suspend fun forgetPassword(username: String): ApiResponse<ApiResult<*>> {
        return remote.forgetPassword(
            baseUrl + "User_RequestPass",
            username
        )
    }

    suspend fun changePassword(
        userName: String,
        password: String,
        verifyCode: String
    ): ApiResponse<ApiResult<*>> {
        return remote.changePassword(
            baseUrl + "ChangePassword",
            userName, password, verifyCode
        )
    }

    suspend fun getDevicesList(
        userName: String,
        password: String,
        deviceModel: String,
        appVersion: String,
        androidId: String
    ): ApiResponse<ApiResult<List<DeviceInfoRes>>> {
        // token!! throws NullPointerException when no token is stored, before any request is sent.
        // The other token-based calls below behave the same way.
        return remote.getDevicesList(
            baseUrl + "KarbarGet",
            token!!, userName, password, deviceModel, appVersion, androidId
        )
    }

    suspend fun addDeviceToApi(
        imei: String,
        gpsType: String,
        devicePass: String,
        devicePhone: String,
        deviceName: String
    ): ApiResponse<ApiResult<*>> {
        // Unlike most calls here, a missing stored user name is sent as an empty string instead of
        // throwing.
        return remote.addDeviceToApi(
            baseUrl + "AddDevice",
            token!!, imei, gpsType, devicePass, devicePhone, deviceName, getUserName() ?: ""
        )
    }

    /**
     * Updating reuses the add endpoint through addDeviceToApi. A null gpsType is sent as "unKnow"
     * and a null name as "", while the pass and phone fields are passed through as they are.
     */
    suspend fun updateDeviceInApi(deviceInfo: DeviceInfo): ApiResponse<ApiResult<*>> {
        return addDeviceToApi(
            deviceInfo.imei,
            deviceInfo.gpsType ?: "unKnow",
            deviceInfo.devicePass,
            deviceInfo.phone,
            deviceInfo.name ?: ""
        )
    }

    suspend fun checkIsAlfa(imei: String): ApiResponse<ApiResult<AlfaDevice>> {
        return remote.checkIsAlfa(
            baseUrl + "isalfa",
            token!!, imei
        )
    }

    suspend fun getAppParameters(appName: String): ApiResponse<ApiResult<List<AppParameters>>> {
        return remote.getAppParameters("${baseUrl}GetAppParameters", token!!, appName)
    }

    suspend fun saveDevices(devices: List<DeviceInfo>) {
        // Creates one default DeviceSetting per device, keyed only by imei. For example, two
        // devices give two settings, and an empty list gives empty lists to both local calls.
        val settings = devices.map { DeviceSetting(imei = it.imei) }
        // Settings are written before the devices themselves. This overload and the next keep the
        // same order.
        local.createDevicesSetting(settings)
        local.saveDevices(devices)
    }

    suspend fun saveDevices(
        devices: List<DeviceInfo>,
        settings: List<DeviceSetting>
    ) {
        // The caller supplies the settings here, and nothing checks that they line up with the
        // devices list.
        local.createDevicesSetting(settings)
        local.saveDevices(devices)

    }

    suspend fun clearDevices() {
        local.clearDevices()
    }

    /**
     * Plain functions without suspend, so they run synchronously on the calling thread.
     */
    fun clearAbilityCommand() {
        local.clearAbilityCommand()
    }

    fun clearDeviceAbility() {
        local.clearDeviceAbility()
    }

    suspend fun setDefault(imei: String) {
        local.setDefault(imei)
    }

    suspend fun isPhoneTracker(phoneNo: String): Boolean {
        return local.isPhoneTracker(phoneNo)
    }

    suspend fun saveMessage(deviceName: String, message: String, isSend: Boolean) {
        local.saveMessage(deviceName, message, isSend)
    }

    suspend fun getDeviceInfo(phoneNo: String): DeviceInfo? {
        return local.getDeviceInfo(phoneNo)
    }

    suspend fun isActiveAlarm(imei: String): Boolean {
        return local.isActiveAlarm(imei)
    }

    suspend fun saveRemotePower(imei: String, isOn: Boolean) {
        local.saveRemotePower(imei, isOn)
    }

    suspend fun getDeviceSetting(imei: String): DeviceSetting? {
        return local.getDeviceSetting(imei)
    }

    suspend fun updateDeviceInfo(deviceInfo: DeviceInfo) {
        local.updateDeviceInfo(deviceInfo)
    }

    suspend fun updateGeofenceShow(geofenceEntity: GeofenceEntity) {
        local.updateGeofenceShow(geofenceEntity)
    }

    suspend fun updateDeviceSetting(deviceSetting: DeviceSetting) {
        local.updateDeviceSetting(deviceSetting)
    }

    suspend fun getDeviceCount(): Int {
        return local.getDeviceCount()
    }

    suspend fun updateSetting(setting: DeviceSetting) {
        local.updateSetting(setting)
    }

    suspend fun updateSettingList(settings: List<DeviceSetting>) {
        local.updateSettingList(settings)
    }

    suspend fun getNotificationsFromApi(): ApiResponse<ApiResult<List<NotificationEntity>>> {
        return remote.getNotificationsFromApi(baseUrl + "Payam_Get", token!!)
    }

    suspend fun getGeofenceListFromApi(imei: String): ApiResponse<ApiResult<List<GeofenceEntity>>> {
        // Needs both a stored token and a stored user name. The fixed value 2 is passed along as
        // an argument unchanged.
        return remote.getGeofenceListFromApi(
            baseUrl + "Geofence_Get",
            token!!, getUserName()!!, 2, imei
        )
    }

    suspend fun addNewGeofence(
        api: String,
        geofenceName: String,
        latLngList: List<LatLng>,
        imei: String
    ): ApiResponse<ApiResult<GeofenceEntity>> {
        // The api argument is an endpoint name appended to the base URL, so the caller decides
        // which server operation handles the geofence.
        return remote.addNewGeofence(
            baseUrl + api, token!!, getUserName()!!, geofenceName, latLngList, imei
        )
    }

    suspend fun saveNotifications(notificationsList: List<NotificationEntity>) {
        local.saveNotifications(notificationsList)
    }

    suspend fun saveGeofenceList(geofenceList: List<GeofenceEntity>) {
        local.saveGeofenceList(geofenceList)
    }

    suspend fun saveGeofence(geofence: GeofenceEntity) {
        local.saveGeofence(geofence)
    }

    suspend fun setReadNotifications() {
        local.setReadNotifications()
    }

    suspend fun getDevices(): List<DeviceInfo> {
        return local.getDevices()
    }

    suspend fun saveLog(log: AppLog) {
        local.saveLog(log)
    }

    suspend fun saveAbilityList(abilityList: List<DeviceAbility>) {
        local.saveAbilityList(abilityList)
    }

    suspend fun saveAbilityCommands(commands: List<AbilityCommand>) {
        local.saveAbilityCommands(commands)
    }

    suspend fun getLogs(): List<AppLog> {
        return local.getLogs()
    }

    suspend fun getAbilityList(deviceModel: String): List<DeviceAbility> {
        return local.getAbilityList(deviceModel)
    }

    suspend fun getAbilityCommands(abilityId: Int, deviceModel: String): List<AbilityCommand> {
        return local.getAbilityCommands(abilityId, deviceModel)
    }

    suspend fun getAbilityCommands(
        abilityIds: List<Int>,
        deviceModel: String
    ): List<AbilityCommand> {
        return local.getAbilityCommands(abilityIds, deviceModel)
    }


    suspend fun deleteLog(errorId: Long) {
        local.deleteLog(errorId)
    }

    suspend fun deleteGeofence(geofenceId: Long) {
        local.deleteGeofence(geofenceId)
    }

    suspend fun deleteAllGeofence() {
        local.deleteAllGeofence()
    }

    suspend fun getAllGeofence(): List<GeofenceEntity> {
        return local.getAllGeofence()
    }

    suspend fun getVisibleGeofenceList(isVisible: Boolean): List<GeofenceEntity> {
        return local.getVisibleGeofenceList(isVisible)
    }

    suspend fun sendLogs(
        osVersion: Int,
        appVersion: Int,
        deviceBrand: String,
        deviceModel: String,
        errorMessage: String
    ): ApiResponse<ApiResult<Any>> {
        // The arguments are reordered for the remote call. The platform string "ANDROID" is
        // inserted after the user name, and appVersion moves from second to after deviceModel.
        return remote.sendAppLogs(
            baseUrl + "AddError",
            token!!, getUserName()!!, "ANDROID", osVersion, deviceBrand, deviceModel, appVersion,
            errorMessage
        )
    }

    fun logout() {
        // Only local data is cleared. No server request is made on logout.
        local.clearAllData()
    }

    suspend fun saveAbout(about: AboutInfo) {
        local.saveAbout(about)
    }

    suspend fun getDevicesWithSetting(): List<DeviceAndSetting> {
        return local.getDevicesWithSetting()
    }

    suspend fun getLocationLinks(): ApiResponse<ApiResult<List<LocationLink>>> {
        return remote.getLocationLinks(baseUrl + "Link_Get", token!!, getUserName()!!)
    }

    suspend fun createLocationLink(
        imei: String,
        expireDate: String
    ): ApiResponse<ApiResult<*>> {
        // The literal "urlLink" is sent as the last argument, and the caller cannot change it.
        return remote.createLocationLink(
            baseUrl + "Link_Add", token!!, getUserName()!!, imei, expireDate,
            "urlLink"
        )
    }

    suspend fun editLocationLink(locationLink: LocationLink): ApiResponse<ApiResult<*>> {
        // The whole LocationLink object is handed to the remote call. Unlike the create and delete
        // calls nearby, no user name is added.
        return remote.editLocationLink(
            baseUrl + "Link_Update", token!!,
            locationLink
        )
    }

    suspend fun deleteLocationLink(id: Long): ApiResponse<ApiResult<*>> {
        return remote.deleteLocationLink(baseUrl + "Link_Delete", token!!, id)
    }

    suspend fun getDeviceAdmins(imei: String): ApiResponse<ApiResult<List<DeviceAdmin>>> {
        return remote.getDeviceAdmins("${baseUrl}DeviceAdmin_Get", token!!, imei)
    }

    suspend fun addDeviceAdmin(admin: DeviceAdmin): ApiResponse<ApiResult<*>> {
        return remote.addDeviceAdmin(baseUrl + "DeviceAdmin_Add", token!!, admin)
    }

    suspend fun deleteDeviceAdmin(admin: DeviceAdmin): ApiResponse<ApiResult<*>> {
        return remote.deleteDeviceAdmin(baseUrl + "DeviceAdmin_Delete", token!!, admin)
    }

    suspend fun getLastLocation(imei: String): ApiResponse<ApiResult<LastLocation>> {
        // The imei alone selects the device. Only the token identifies the user.
        return remote.getLastLocation("${baseUrl}GetLast", token!!, imei)
    }

    suspend fun getRouteList(imei: String, count: Int): ApiResponse<ApiResult<List<Route>>> {
        // count is forwarded as given, and no range check is made here.
        return remote.getRouteList("${baseUrl}getRouteByImei", token!!, imei, count)
    }

    suspend fun getAllTrips(): ApiResponse<ApiResult<List<Route>>> {
        return remote.getAllTrips("${baseUrl}GetAllTrips", token!!)
    }

    suspend fun getSessions(): ApiResponse<ApiResult<List<SessionsDevice>>> {
        return remote.getSessions("${baseUrl}UserAndroid_Get", token!!, getUserName()!!)
    }

    suspend fun getRoute(routeId: Long): ApiResponse<ApiResult<List<RoutePoint>>> {
        return remote.getRoute("${baseUrl}GetRoute", token!!, routeId)
    }

    suspend fun getUserDevices(): ApiResponse<ApiResult<List<DeviceInfoRes>>> {
        return remote.getUserDevices("${baseUrl}GetDevicesUser", token!!, getUserName()!!)
    }

    suspend fun deleteDeviceFromApi(imei: String): ApiResponse<ApiResult<*>> {
        return remote.deleteDevice(
            baseUrl + "KarbarDeviceDelete", token!!,
            getUserName()!!, imei
        )
    }

    suspend fun deleteGeofenceFromApi(
        api: String,
        geofenceId: Long
    ): ApiResponse<ApiResult<*>> {
        // As with addNewGeofence, the endpoint name comes from the caller and is appended to the
        // base URL.
        return remote.deleteGeofence(baseUrl + api, token!!, getUserName()!!, geofenceId)
    }

    suspend fun userUpdate(
        defaultDevicePosition: String,
        validCount: String,
        active: Boolean,
        name: String
    ): ApiResponse<ApiResult<List<Nothing>>> {
        // Resends the stored user name and password with the new values. getPassword()!! throws if
        // no password is stored, even when the token exists.
        return remote.userUpdate(
            baseUrl + "KarbarUpdate",
            token!!,
            getUserName()!!,
            getPassword()!!,
            defaultDevicePosition,
            validCount,
            active,
            name
        )
    }

    suspend fun getSubscriptionLink(): ApiResponse<ApiResult<String>> {
        // Needs no token, only the stored user name and password. Both must be present or the call
        // throws before any request.
        return remote.getSubscriptionLink(
            baseUrl + "GetLoginLink",
            getUserName()!!,
            getPassword()!!
        )
    }

    suspend fun remoteCommand(imei: String, commandCode: String): ApiResponse<ApiResult<List<Nothing>>> {
        return remote.remoteCommand(baseUrl + "GprsCommand", token!!, imei, commandCode)
    }

    suspend fun getRoutesByDate(
        imei: String,
        startDate: String,
        endDate: String
    ): ApiResponse<ApiResult<List<RouteLocation>>> {
        return remote.getRoutesByDate(
            baseUrl + "GetImeiPoints",
            token!!,
            imei,
            startDate,
            endDate
        )
    }

    suspend fun getDefaultServer(): ApiResponse<ApiResult<ServerInfo>> {
        // Like login, it builds no URL and uses no token, so it can be called before setup.
        return remote.getDefaultServer()
    }

    /**
     * LIVE DATA PART
     * */


    fun getLiveDevices(): LiveData<List<DeviceInfo>> {
        // Returns LiveData straight from the local store, so observers see whatever updates that
        // source emits.
        return local.getLiveDevices()
    }

    fun getLiveNotifications(): LiveData<List<NotificationEntity>> {
        return local.getLiveNotifications()
    }

    fun getLiveGeofenceList(imei: String): LiveData<List<GeofenceEntity>> {
        return local.getLiveGeofenceList(imei)
    }

    fun getGeofenceCount(imei: String): Int {
        // Synchronous function, not suspend, so it runs on the calling thread.
        return local.getGeofenceCount(imei)
    }

    fun getGeofence(geofenceId: Long): GeofenceEntity? {
        return local.getGeofence(geofenceId)
    }

    fun getNewNotificationsCount(): LiveData<Int> {
        return local.getNewNotificationsCount()
    }

    fun getCurrentDeviceInfo(): LiveData<DeviceInfo?> {
        return local.getCurrentDeviceInfo()
    }

    fun getAbilityList(deviceModel: String, abilityType: String): List<DeviceAbility> {
        // Non-suspend overload that adds an abilityType filter to the suspend
        // getAbilityList(deviceModel) above.
        return local.getAbilityList(deviceModel, abilityType)
    }

    fun getCurrentDevice(): DeviceInfo? {
        return local.getCurrentDevice()
    }

    fun getCurDeviceWithSetting(): LiveData<DeviceAndSetting?> {
        return local.getCurDeviceWithSetting()
    }

    /**
     * Shared Preferences part
     * */

    fun saveUserPass(userName: String, password: String, isRemember: Boolean = false) {
        // isRemember defaults to false when the caller omits it.
        local.saveUserPass(userName, password, isRemember)
    }

    fun setAuthRemember(isRemember: Boolean) {
        local.setAuthRemember(isRemember)
    }

    fun clearUserPass() {
        local.clearUserPass()
    }

    fun saveToken(token: String) {
        // Server calls read the token through the getter below each time, so a newly saved token
        // applies to the next request.
        local.saveToken(token)
    }

    fun saveBaseUrl(baseUrl: String) {
        // The base URL is likewise re-read on each call. Changing it redirects later requests
        // without creating a new repository.
        local.saveBaseUrl(baseUrl)
    }

    fun setLogin(isLogin: Boolean) {
        local.setLogin(isLogin)
    }

    fun setActiveFingerPrint(active: Boolean) {
        local.setActiveFingerPrint(active)
    }

    fun setActiveAutoCommand(active: Boolean) {
        local.setActiveAutoCommand(active)
    }

    fun setAlertTime(alertTime: String) {
        local.setAlertTime(alertTime)
    }

    fun setDefaultSim(simIndex: Int) {
        local.setDefaultSim(simIndex)
    }

    private val token: String?
        get() = local.getToken()

    private val baseUrl: String
        get() = local.getBaseUrl()

    fun isLogin(): Boolean {
        return local.isLogin()
    }

    fun isFirstRun(): Boolean {
        return local.isFirstRun()
    }

    fun getUserName(): String? {
        // Nullable, which is why server calls either unwrap it with !! or, in addDeviceToApi,
        // substitute "".
        return local.getUserName()
    }

    fun getPassword(): String? {
        return local.getPassword()
    }

    fun getAlertTime(): String {
        return local.getAlertTime()
    }

    fun getDefaultSim(): Int {
        return local.getDefaultSim()
    }

    fun isAuthRemember(): Boolean {
        // Forwards to local.isRememberAuth, so the getter and the setter setAuthRemember have
        // different names on the two layers.
        return local.isRememberAuth()

    }

    fun getLiveMessages(): LiveData<List<MessageEntity>> {
        return local.getLiveMessages()
    }

    fun getAboutInfoData(): LiveData<AboutInfo> {
        return local.getAboutInfoData()
    }

    fun isActiveFingerPrint(): Boolean {
        return local.isActiveFingerPrint()
    }

    fun getSmsCommandsState(): Boolean {
        return local.getSmsCommandsState()
    }

    fun isActiveAutoCommand(): Boolean {
        return local.isActiveAutoCommand()
    }

    fun getAutoAlertDeviceList(): List<DeviceInfo> {
        // Synchronous read returning a plain List rather than LiveData, so the caller gets a
        // single snapshot.
        return local.getAutoAlertDeviceList()
    }

    fun setFirstRun(firstRun: Boolean) {
        local.setFirstRun(firstRun)
    }

    fun saveUserName(userName: String) {
        local.saveUserName(userName)
    }

    fun saveSmsCommandsState(active: Boolean) {
        // Paired with getSmsCommandsState: the value saved here is what that getter reads back
        // from local storage.
        local.saveSmsCommandsState(active)
    }

}
