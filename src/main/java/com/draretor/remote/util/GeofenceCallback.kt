/*
 * Declares three callbacks, each receiving the GeofenceEntity the action concerns.
 */
package com.draretor.remote.util

import com.draretor.remote.data.local.database.entities.GeofenceEntity

interface GeofenceCallback {
    fun onShowDetail(item: GeofenceEntity)
    fun onShowMap(item: GeofenceEntity)
    fun onDelete(item: GeofenceEntity)
}
