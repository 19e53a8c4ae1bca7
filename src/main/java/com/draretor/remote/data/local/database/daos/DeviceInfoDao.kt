/*
 * Manages saved devices in user_device, one of which is marked current by cur_sel_device = 1.
 * Switching devices takes two calls in order: deleteAll clears the flag on every row, then
 * setDefault sets it on the row with the chosen imei. Skipping the first call leaves several rows
 * flagged. Reads come as suspend one-off lists, blocking calls or LiveData, and some are joined
 * with settings through DeviceAndSetting.
 */
package com.draretor.remote.data.local.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting

@Dao
interface DeviceInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deviceInfoRes: DeviceInfo)

    /**
     * REPLACE deletes and reinserts any row whose key already exists, so a list sync overwrites
     * stored devices with the given values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(deviceRes: List<DeviceInfo>)

    // Clears the current-device selection on every device
    @Query("UPDATE user_device SET cur_sel_device = 0 ")
    suspend fun deleteAll()

    @Update
    suspend fun update(deviceInfo: DeviceInfo)

    @Transaction
    @Query("SELECT * from user_device order by id")
    suspend fun getDevicesWithSetting(): List<DeviceAndSetting>

    @Query("SELECT * from user_device order by id")
    suspend fun getDevices(): List<DeviceInfo>

    @Query("SELECT * from user_device order by id")
    fun getDevicesLive(): LiveData<List<DeviceInfo>>

    /**
     * Returns null when no device has the number; if several devices share it, only one comes
     * back.
     */
    @Query("SELECT * from user_device where device_phone_no = :phoneNo")
    suspend fun getDeviceByPhone(phoneNo: String): DeviceInfo?

    @Query("SELECT device_phone_no from user_device")
    suspend fun getDevicesPhoneList(): List<String>

    @Query("SELECT * from user_device order by id")
    fun getLiveDevices(): LiveData<List<DeviceInfo>>

    /**
     * Emits null when no row is flagged; if more than one is flagged, only one of them is
     * returned.
     */
    @Query("SELECT * from user_device where cur_sel_device = 1")
    fun getDefaultDeviceLive(): LiveData<DeviceInfo?>

    @Transaction
    @Query("SELECT * from user_device where cur_sel_device = 1")
    fun getCurDeviceWithSettingLive(): LiveData<DeviceAndSetting?>

    /**
     * A blocking read rather than suspend, so callers must be off the main thread.
     */
    @Query("SELECT * from user_device where cur_sel_device = 1")
    fun getDefaultDevice(): DeviceInfo?

    @Query("SELECT * from user_device where load_location_auto = 1")
    fun getAutoAlertDeviceList(): List<DeviceInfo>

    /**
     * If no device has the imei, no row is flagged, and the current-device queries then return
     * null.
     */
    @Query("UPDATE user_device set cur_sel_device = 1 where imei = :imei")
    suspend fun setDefault(imei: String)

    /**
     * Returns zero for an empty table.
     */
    @Query("SELECT COUNT(id) from user_device")
    suspend fun getDeviceCount(): Int
}
