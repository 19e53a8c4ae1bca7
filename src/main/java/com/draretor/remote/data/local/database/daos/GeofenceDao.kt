/*
 * Stores geofences per device in geofence_table and reads them by device imei, id or visibility,
 * with the point list converted by Converters. Apart from the LiveData read, every method here
 * blocks, so calls must run off the main thread.
 */
package com.draretor.remote.data.local.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.draretor.remote.data.local.database.entities.GeofenceEntity

@Dao
interface GeofenceDao {

    /**
     * ABORT throws a constraint exception when geofence_id already exists, whereas insertAll's
     * REPLACE overwrites the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(geofence: GeofenceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll( geofenceList: List<GeofenceEntity>)

    @Query("delete from geofence_table")
    fun deleteAll()

    /**
     * Room stores a Boolean as 0 or 1, so passing true matches rows saved with is_visible true.
     */
    @Query("SELECT * from geofence_table WHERE is_visible = :isVisible")
    fun getVisibleGeofenceList(isVisible: Boolean): List<GeofenceEntity>

    /**
     * Counts one device's geofences and returns 0 when it has none.
     */
    @Query("SELECT COUNT(geofence_id) from geofence_table WHERE device_imei = :imei")
    fun getGeofenceCount(imei: String): Int

    @Query("SELECT * from geofence_table")
    fun getAllGeofence(): List<GeofenceEntity>

    @Query("SELECT * from geofence_table WHERE device_imei = :imei")
    fun getLive(imei: String): LiveData<List<GeofenceEntity>>

    /**
     * Deleting an unknown id removes nothing and does not fail.
     */
    @Query("DELETE FROM geofence_table WHERE geofence_id = :geofenceId")
    fun delete(geofenceId: Long)

    /**
     * Returns null when the id is not stored.
     */
    @Query("SELECT * from geofence_table WHERE geofence_id = :geofenceId")
    fun getGeofence(geofenceId: Long): GeofenceEntity?

    @Query("UPDATE geofence_table SET show_map = :showMap WHERE geofence_id = :geofenceId")
    fun updateShowMap(geofenceId: Long, showMap: Boolean)
}
