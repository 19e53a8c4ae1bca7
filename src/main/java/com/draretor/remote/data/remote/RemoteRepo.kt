/*
 * Wraps the injected AlfaApi so callers get one suspend method per server call, and holds no state
 * other than that api, so calls can be made in any order. Most methods take a server url and a
 * token from the caller on every call and forward everything else unchanged. A few do work before
 * the call: they unwrap nullable values with !!, which throws NullPointerException before any
 * request is made, split a LatLng list into plain coordinates, or reorder arguments to match the
 * api method's parameter list.
 */
package com.draretor.remote.data.remote

import com.google.android.gms.maps.model.LatLng
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.database.entities.NotificationEntity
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

class RemoteRepo @Inject constructor(private val api: AlfaApi) {

    /**
     * password is nullable in the signature but must not be null, since !! throws before api.login
     * is reached. Unlike most methods here, login takes no url or token.
     */
    suspend fun login(
        username: String,
        password: String?
    ): ApiResponse<ApiResult<Auth?>> {
        return api.login(username, password!!)
    }

    suspend fun signUp(
        url: String,
        username: String,
        password: String,
        serverId: Int
    ) = api.signUp(url, username, password, serverId)

    suspend fun forgetPassword(
        url: String,
        username: String
    ) = api.forgetPassword(url, username)

    suspend fun changePassword(
        url: String,
        userName: String,
        password: String,
        verifyCode: String
    ) = api.changePassword(url,userName,password, verifyCode)

    suspend fun getDevicesList(
        url: String,
        token: String,
        userName: String,
       password: String?,
        deviceModel: String,
        appVersion: String,
        androidId: String
    ): ApiResponse<ApiResult<List<DeviceInfoRes>>> {
        // The api receives androidId before deviceModel and appVersion, so the order differs from
        // this method's parameters; a null password throws just as it does in login.
        return api.getDevicesList(url, token, userName,password!!,androidId,deviceModel, appVersion)
    }

    suspend fun checkIsAlfa(
        url: String,
        token: String,
        imei: String
    ): ApiResponse<ApiResult<AlfaDevice>> {
        return api.checkIsAlfa(url, token, imei)
    }

    /**
     * The api receives deviceName and userName before devicePhone and devicePass, not in the order
     * declared here, so a change to either signature must keep this mapping.
     */
    suspend fun addDeviceToApi(
        url: String,
        token: String,
        imei: String,
        gpsType: String,
        devicePass: String,
        devicePhone: String,
        deviceName: String,
        userName: String
    ) = api.addDevice(url, token, imei, gpsType, deviceName, userName, devicePhone, devicePass)

    suspend fun getAppParameters(
        url: String,
        token: String,
        appName: String
    ) = api.getAppParameters(url, token, appName)

    suspend fun getNotificationsFromApi(
        url: String,
        token: String
    ) = api.getNotifications(url, token)

    suspend fun getGeofenceListFromApi(
        url: String,
        token: String,
        userName: String,
        type: Int,
        imei: String
    ) = api.getGeofenceList(url, token, userName, type, imei)

    /**
     * Only the first two points of latLngList are sent, as two latitude/longitude pairs. A list
     * with fewer than two points throws IndexOutOfBoundsException, and any point after the second
     * is dropped. For example, [(35.7, 51.4), (35.8, 51.5), (36.0, 51.6)] sends 35.7, 51.4, 35.8,
     * 51.5.
     */
    suspend fun addNewGeofence(
        url: String,
        token: String,
        userName: String,
        geofenceName: String,
        latLngList: List<LatLng>,
        imei: String
    ) = api.addNewGeofence(
        url,
        token,
        userName,
        geofenceName,
        latLngList[0].latitude,
        latLngList[0].longitude,
        latLngList[1].latitude,
        latLngList[1].longitude,
        imei
    )

    suspend fun getLocationLinks(
        url: String,
        token: String,
        userName: String
    ) = api.getLocationLinks(url, token, userName)

    /**
     * Spreads the LocationLink into separate fields. expireDate is nullable on the model but
     * required here, so a link without one throws NullPointerException before the call.
     */
    suspend fun editLocationLink(
        url: String,
        token: String,
        link: LocationLink
    ) = api.editLocationLink(
        url,
        token,
        link.id,
        link.userName,
        link.imei,
        link.expireDate!!,
        link.urlLink
    )

    suspend fun deleteLocationLink(
        url: String,
        token: String,
        id: Long
    ) = api.deleteLocationLink(url, token, id)

    /**
     * Unlike editLocationLink, this takes loose fields rather than a LocationLink and sends no id.
     */
    suspend fun createLocationLink(
        url: String,
        token: String,
        userName: String,
        imei: String,
        expireDate: String,
        urlLink: String
    ) = api.createLocationLink(url, token, userName, imei, expireDate, urlLink)

    suspend fun getDeviceAdmins(
        url: String,
        token: String,
        imei: String
    ) = api.getDeviceAdmins(url, token, imei)

    /**
     * Both admin.admin and admin.imei must be non-null, or !! throws before any request is made.
     */
    suspend fun deleteDeviceAdmin(
        url: String,
        token: String,
        admin: DeviceAdmin
    ) = api.deleteDeviceAdmin(url, token, admin.admin!!, admin.imei!!)

    /**
     * As with delete, a null admin or imei throws NullPointerException.
     */
    suspend fun addDeviceAdmin(
        url: String,
        token: String,
        admin: DeviceAdmin
    ) = api.addDeviceAdmin(url, token, admin.admin!!, admin.imei!!)

    suspend fun getLastLocation(
        url: String,
        token: String,
        imei: String
    ) = api.getLastLocation(url, token, imei)

    /**
     * count is forwarded as given, with no bound or check on its value here.
     */
    suspend fun getRouteList(
        url: String,
        token: String,
        imei: String,
        count: Int
    ): ApiResponse<ApiResult<List<Route>>> {
        return api.getRouteList(url, token, imei, count)
    }

    suspend fun getAllTrips(
        url: String,
        token: String
    ): ApiResponse<ApiResult<List<Route>>> {
        return api.getAllTrips(url, token)
    }

    /**
     * Fetches the points of the single route routeId, whereas getRouteList and getAllTrips return
     * Route summaries.
     */
    suspend fun getRoute(
        url: String,
        token: String,
        routeId: Long
    ): ApiResponse<ApiResult<List<RoutePoint>>> {
        return api.getRoute(url, token, routeId)
    }

    suspend fun getUserDevices(
        url: String,
        token: String,
        user: String
    ) = api.getUserDevices(url, token, user)

    /**
     * Devices are removed by the userName and imei pair, while geofences below are removed by
     * userName and geofenceId.
     */
    suspend fun deleteDevice(
        url: String,
        token: String,
        userName: String,
        imei: String
    ) = api.deleteDevice(url, token, userName, imei)

    suspend fun deleteGeofence(
        url: String,
        token: String,
        userName: String,
        geofenceId: Long
    ) = api.deleteGeofence(url, token, userName, geofenceId)

    suspend fun userUpdate(
        url: String,
        token: String,
        userName: String,
        password: String,
        defaultDevicePosition: String,
        validCount: String,
        active: Boolean,
        name: String
    ) = api.userUpdate(url, token, userName, password, defaultDevicePosition, validCount, active, name)

    /**
     * Authenticates with userName and password instead of a token.
     */
    suspend fun getSubscriptionLink(
        url: String,
        userName: String,
        password: String
    ) = api.getSubscriptionLink(url, userName, password)


    suspend fun getSessions(
        url: String,
        token: String,
        userName: String
    ) = api.getSessions(url, token, userName)

    /**
     * commandCode is passed through without any validation here.
     */
    suspend fun remoteCommand(
        url: String,
        token: String,
        imei: String,
        commandCode: String
    ) = api.remoteCommand(url, token, imei, commandCode)


    /**
     * startDate and endDate are plain Strings forwarded unchanged, so their format is not checked
     * here.
     */
    suspend fun getRoutesByDate(
        url: String,
        token: String,
        imei: String,
        startDate :String,
        endDate :String,
    ) = api.getRoutesByDate(url, token, imei ,startDate,endDate)

    /**
     * Like login, this takes no url or token from the caller.
     */
    suspend fun getDefaultServer(): ApiResponse<ApiResult<ServerInfo>> {
        return api.getDefaultServer()
    }

    /**
     * username moves from third place here to just after deviceModel in the api call. osVersion
     * and appVersion stay Int.
     */
    suspend fun sendAppLogs(
        url: String,
        token: String,
        username: String,
        osType: String,
        osVersion: Int,
        deviceBrand: String,
        deviceModel: String,
        appVersion: Int,
        errorMessage: String,
    ) = api.sendLogs(url, token, osType, osVersion, deviceBrand, deviceModel, username, appVersion ,errorMessage )


}
