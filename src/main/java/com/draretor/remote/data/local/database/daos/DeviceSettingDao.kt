/*
 * Keeps per-device settings in device_setting_table, looked up by deviceImei. It offers replacing
 * inserts, in-place updates, a single-column power write and reads by imei.
 */
package com.draretor.remote.data.local.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.draretor.remote.data.local.database.entities.DeviceSetting

@Dao
interface DeviceSettingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deviceSetting: DeviceSetting)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(devicesSetting: List<DeviceSetting>)

    @Update
    suspend fun update(setting: DeviceSetting)

    @Update
    suspend fun updateList(settings: List<DeviceSetting>)

    /**
     * Changes only device_monitoring for the given imei and leaves every other column untouched;
     * no row is created if the imei has none.
     */
    @Query("UPDATE device_setting_table set device_monitoring=:on where deviceImei=:imei")
    suspend fun updatePower(imei: String, on: Int)

    /**
     * Returns null while the device has no settings row, for example before insert has run for it.
     */
    @Query("SELECT * from device_setting_table WHERE deviceImei = :imei")
    suspend fun getDeviceSetting(imei: String): DeviceSetting?

    @Query("SELECT * from device_setting_table WHERE deviceImei = :imei")
    fun getDeviceSettingLive(imei: String): LiveData<DeviceSetting?>?
}
