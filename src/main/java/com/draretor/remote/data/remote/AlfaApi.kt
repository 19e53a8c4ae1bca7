/*
 * Declares the backend calls as Retrofit suspend functions, each returning a sandwich ApiResponse,
 * which carries success or failure as a value around an ApiResult payload. Only login, loginCheck
 * and getDefaultServer use fixed relative paths against the Retrofit base URL. Every other method
 * takes a full @Url, so the caller picks the server and endpoint on each call. Most @Url methods
 * also take an Authorization header; the string AppPreference.getToken returns already carries the
 * Bearer prefix. All arguments travel as query parameters, including on POST and on calls that
 * create or delete data, so no request has a body.
 */
package com.draretor.remote.data.remote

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

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AlfaApi {
    /**
     * Username and password go in the query string of a POST. The Auth payload is nullable, so a
     * successful response may still contain no Auth.
     */
    @POST("login")
    suspend fun login(
        @Query("username") username: String,
        @Query("pass") password: String
    ): ApiResponse<ApiResult<Auth?>>

    /**
     * Sends only the username, with no password.
     */
    @POST("LoginCheck")
    suspend fun loginCheck(
        @Query("username") username: String,
    ): ApiResponse<ApiResult<Auth?>>

    /**
     * The query key here is "user", while most other calls use "username" or "userName". Server
     * keys must match exactly as written.
     */
    @GET
    suspend fun getUserDevices(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("user") username: String
    ): ApiResponse<ApiResult<List<DeviceInfoRes>>>

    /**
     * Sends no Authorization header. Note the capitalised "Password" key and the numeric server
     * id.
     */
    @POST
    suspend fun signUp(
        @Url url: String,
        @Query("username") username: String,
        @Query("Password") password: String,
        @Query("serverid") serverId: Int,
    ): ApiResponse<ApiResult<Auth?>>

    /**
     * Takes no arguments and no token, so it can be called before any login.
     */
    @GET("GetDefaultServer")
    suspend fun getDefaultServer(): ApiResponse<ApiResult<ServerInfo>>

    /**
     * Sends the password along with the token and identifies the calling phone by Android id,
     * model and app version.
     */
    @GET
    suspend fun getDevicesList(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") username: String,
        @Query("Password") password: String,
        @Query("androidId") androidId: String,
        @Query("model") model: String,
        @Query("appVersion") appVersion: String
    ): ApiResponse<ApiResult<List<DeviceInfoRes>>>

    @GET
    suspend fun getDevicesListCheck(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") username: String,
        @Query("androidId") androidId: String,
        @Query("model") model: String,
        @Query("appVersion") appVersion: String?,
    ): ApiResponse<ApiResult<List<DeviceInfoRes>>>

    @GET
    suspend fun checkIsAlfa(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<AlfaDevice>>

    @GET
    suspend fun getLastLocation(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<LastLocation>>

    /**
     * The payload element type is Nothing, so callers cannot read any items from the result; only
     * its success or failure status is usable.
     */
    @GET
    suspend fun remoteCommand(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("imei") imei: String,
        @Query("commandCode") commandCode: String,
    ): ApiResponse<ApiResult<List<Nothing>>>

    @GET
    suspend fun getSessions(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("userName") userName: String,
    ): ApiResponse<ApiResult<List<SessionsDevice>>>

    /**
     * Retrofit turns each argument into a string with toString(), so active is sent as "true" or
     * "false". validCount is already a String.
     */
    @POST
    suspend fun userUpdate(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") username: String,
        @Query("pass") password: String,
        @Query("defaultDeviceId") defaultDeviceId: String,
        @Query("validCount") validCount: String,
        @Query("active") active: Boolean,
        @Query("name") name: String
    ): ApiResponse<ApiResult<List<Nothing>>>

    /**
     * This and changePassword send no token. changePassword needs the verifyCode that was issued
     * for this username.
     */
    @GET
    suspend fun forgetPassword(
        @Url url: String,
        @Query("username") userName: String,
    ): ApiResponse<ApiResult<Nothing>>

    @GET
    suspend fun changePassword(
        @Url url: String,
        @Query("userName") userName: String,
        @Query("newPass") newPass: String,
        @Query("verifyCode") verifyCode: String,
    ): ApiResponse<ApiResult<Nothing>>

    /**
     * The response is deserialised straight into the database entity type, so the server's JSON
     * field names must map onto GeofenceEntity.
     */
    @GET
    suspend fun getGeofenceList(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") userName: String,
        @Query("type") type: Int,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<List<GeofenceEntity>>>

    @GET
    suspend fun deleteGeofence(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") username: String,
        @Query("geofenceId") geofenceId: Long,
    ): ApiResponse<ApiResult<Nothing>>

    /**
     * Creates a geofence from two coordinate pairs through a GET request and returns the stored
     * GeofenceEntity.
     */
    @GET
    suspend fun addNewGeofence(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") userName: String,
        @Query("geofence_name") geofence_name: String,
        @Query("lat1") lat1: Double,
        @Query("lon1") lon1: Double,
        @Query("lat2") lat2: Double,
        @Query("lon2") lon2: Double,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<GeofenceEntity>>

    /**
     * addDeviceAdmin and deleteDeviceAdmin take the same admin and imei pair and differ only in
     * the URL the caller passes.
     */
    @GET
    suspend fun addDeviceAdmin(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("admin") admin: String,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<Nothing>>

    @GET
    suspend fun deleteDeviceAdmin(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("admin") admin: String,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<Nothing>>

    @GET
    suspend fun getDeviceAdmins(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<List<DeviceAdmin>>>

    @GET
    suspend fun getLocationLinks(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") userName: String,
    ): ApiResponse<ApiResult<List<LocationLink>>>

    /**
     * expireDate is sent as an opaque string, so the caller must format it the way the server
     * expects.
     */
    @GET
    suspend fun createLocationLink(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("userName") userName: String,
        @Query("imei") imei: String,
        @Query("expireDate") expireDate: String,
        @Query("urlLink") urlLink: String,
    ): ApiResponse<ApiResult<Nothing>>

    /**
     * Uses the same parameters as createLocationLink plus the id of the existing link.
     */
    @GET
    suspend fun editLocationLink(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("id") id: Long,
        @Query("userName") userName: String,
        @Query("imei") imei: String,
        @Query("expireDate") expireDate: String,
        @Query("urlLink") urlLink: String,
    ): ApiResponse<ApiResult<Nothing>>

    @GET
    suspend fun deleteLocationLink(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("id") id: Long,
    ): ApiResponse<ApiResult<Nothing>>

    @GET
    suspend fun getSubscriptionLink(
        @Url url: String,
        @Query("userName") userName: String,
        @Query("password") password: String,
    ): ApiResponse<ApiResult<String>>

    /**
     * The nullable string fields are left out of the query when null. os_version and app_version
     * are always sent as integers.
     */
    @POST
    suspend fun sendLogs(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("os_type") os_type: String?,
        @Query("os_version") os_version: Int,
        @Query("device_brand") device_brand: String?,
        @Query("device_model") device_model: String?,
        @Query("app_username") app_username: String?,
        @Query("app_version") app_version: Int,
        @Query("error_message") error_message: String?,
    ): ApiResponse<ApiResult<Any>>

    /**
     * The query key is "Count" with a capital C.
     */
    @GET
    suspend fun getRouteList(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("imei") imei: String,
        @Query("Count") count: Int,
    ): ApiResponse<ApiResult<List<Route>>>

    /**
     * The start and end dates are sent as plain strings in whatever format the caller provides.
     */
    @GET
    suspend fun getRoutesByDate(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("imei") imei: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): ApiResponse<ApiResult<List<RouteLocation>>>

    @GET
    suspend fun getRoute(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("routeId") routeId: Long
    ): ApiResponse<ApiResult<List<RoutePoint>>>

    @GET
    suspend fun getAppParameters(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("appName") appName: String
    ): ApiResponse<ApiResult<List<AppParameters>>>

    /**
     * Returns the same Route type as getRouteList, but takes no imei or count.
     */
    @GET
    suspend fun getAllTrips(
        @Url url: String,
        @Header("Authorization") token: String
    ): ApiResponse<ApiResult<List<Route>>>

    /**
     * As with geofences, notifications are deserialised straight into the database entity
     * NotificationEntity.
     */
    @GET
    suspend fun getNotifications(
        @Url url: String,
        @Header("Authorization") token: String
    ): ApiResponse<ApiResult<List<NotificationEntity>>>

    /**
     * The device password and phone number are sent as query parameters of a POST, alongside the
     * imei and gpsType.
     */
    @POST
    suspend fun addDevice(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("imei") imei: String,
        @Query("gpsType") gpsType: String,
        @Query("name") name: String,
        @Query("userName") userName: String,
        @Query("phone") phone: String,
        @Query("device_pass") devicePass: String,
    ): ApiResponse<ApiResult<Nothing>>

    /**
     * Identifies the device by username and imei, not by a numeric id.
     */
    @POST
    suspend fun deleteDevice(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("username") username: String,
        @Query("imei") imei: String,
    ): ApiResponse<ApiResult<Nothing>>
}
