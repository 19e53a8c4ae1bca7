/*
 * Geofence stored in Room's geofence_table and read by Gson from JSON with matching keys; its
 * boundary is held as a list of GeofencePoint.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * showMap is read from the JSON key show_map, but Room names its column showMap because no
 * ColumnInfo renames it.
 */
@Entity(tableName = "geofence_table")
data class GeofenceEntity(
    @SerializedName("id")
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @SerializedName("imei") @ColumnInfo(name = "imei") val imei: String,
    @SerializedName("name") @ColumnInfo(name = "name") val name: String,
    @SerializedName("username") @ColumnInfo(name = "username") val username: String,
    @SerializedName("typeId") @ColumnInfo(name = "typeId") val typeId: Int,

    @SerializedName("points") val points: List<GeofencePoint>,
    @SerializedName("show_map") var showMap:Boolean = false ,
)
