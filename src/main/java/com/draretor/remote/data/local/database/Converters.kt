/*
 * Converts lists of GeofencePoint to JSON text for a single column and back, using Gson so Room
 * can persist the list.
 */
package com.draretor.remote.data.local.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.draretor.remote.data.local.database.entities.GeofencePoint

object Converters {

    @TypeConverter
    @JvmStatic
    fun toPoints(points: String):List<GeofencePoint>{
        // The TypeToken keeps the generic element type, which a plain List class would lose, so
        // Gson builds GeofencePoint objects instead of generic maps.
        val listType = object : TypeToken<List<GeofencePoint>>() {}.type
        return Gson().fromJson<List<GeofencePoint>>(points, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromPoints(points: List<GeofencePoint>):String{
        return Gson().toJson(points)
    }

}
