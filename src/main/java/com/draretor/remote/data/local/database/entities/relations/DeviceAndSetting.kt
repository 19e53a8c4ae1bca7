package com.draretor.remote.data.local.database.entities.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting

/**
 * Room loads setting from the DeviceSetting row whose imei matches this device's imei column;
 * the type expects exactly one.
 */
data class DeviceAndSetting(
    @Embedded
    val device: DeviceInfo,
    @Relation(
        parentColumn = "imei",
        entityColumn = "imei"
    )
    val setting: DeviceSetting
)
