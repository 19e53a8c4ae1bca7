/*
 * Holds the abilities each device model supports and filters them by model, and optionally by
 * ability type.
 */
package com.draretor.remote.data.local.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draretor.remote.data.local.database.entities.DeviceAbility

@Dao
interface DeviceAbilityDao {
    /**
     * IGNORE keeps the existing row when a primary key repeats, so new values for a known ability
     * are dropped unless deleteAll runs first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(abilityList: List<DeviceAbility>)

    @Query("delete from device_ability_table")
    fun deleteAll()

    @Query("SELECT * from device_ability_table")
    fun getDeviceAbility(): List<DeviceAbility>

    /**
     * Rows with ability_type 'all' match every requested type. For example, type A returns the
     * model's A rows plus its 'all' rows.
     */
    @Query("SELECT * from device_ability_table where device_model = :deviceModel AND (ability_type = 'all' OR ability_type = :abilityType)")
    fun getAbilityList(deviceModel: String, abilityType: String): List<DeviceAbility>

    @Query("SELECT * from device_ability_table where device_model = :deviceModel")
    fun getAbilityList(deviceModel: String): List<DeviceAbility>
}
