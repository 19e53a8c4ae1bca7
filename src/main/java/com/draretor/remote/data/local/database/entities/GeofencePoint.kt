/*
 * One latitude/longitude vertex of a geofence, tied to it by geofenceId; inserting with id 0 lets
 * Room generate the key.
 */
package com.draretor.remote.data.local.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "geofence_point_table")
data class GeofencePoint(
    @SerializedName("id")
    @PrimaryKey (autoGenerate = true) val id: Long,
    @SerializedName("geofenceId") val geofenceId: Long,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
