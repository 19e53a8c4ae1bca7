/*
 * Declares the Room database that holds nine tables: notifications, devices and their settings,
 * messages, about info, geofences, device abilities, ability commands and app logs. It hands out
 * one DAO per area. Room generates the concrete subclass, and callers run every query through the
 * DAOs that instance returns.
 */
package com.draretor.remote.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.draretor.remote.data.local.database.daos.AboutDao
import com.draretor.remote.data.local.database.daos.CommandDao
import com.draretor.remote.data.local.database.daos.DeviceAbilityDao
import com.draretor.remote.data.local.database.daos.DeviceInfoDao
import com.draretor.remote.data.local.database.daos.DeviceSettingDao
import com.draretor.remote.data.local.database.daos.GeofenceDao
import com.draretor.remote.data.local.database.daos.LogDao
import com.draretor.remote.data.local.database.daos.MessageDao
import com.draretor.remote.data.local.database.daos.NotificationDao
import com.draretor.remote.data.local.database.entities.AbilityCommand
import com.draretor.remote.data.local.database.entities.AboutInfo
import com.draretor.remote.data.local.database.entities.AppLog
import com.draretor.remote.data.local.database.entities.DeviceAbility
import com.draretor.remote.data.local.database.entities.DeviceInfo
import com.draretor.remote.data.local.database.entities.DeviceSetting
import com.draretor.remote.data.local.database.entities.GeofenceEntity
import com.draretor.remote.data.local.database.entities.MessageEntity
import com.draretor.remote.data.local.database.entities.NotificationEntity

/**
 * Changing the columns of any listed entity changes the schema, so the version has to be raised
 * along with it. exportSchema = false means no schema file is kept to compare versions against.
 */
@Database(entities = [NotificationEntity::class, DeviceInfo::class, DeviceSetting::class, MessageEntity::class, AboutInfo::class
    , GeofenceEntity::class, DeviceAbility::class, AbilityCommand::class, AppLog::class], version = 7, exportSchema = false)
/**
 * Registering Converters on the database makes its conversions available to every entity and DAO
 * here, such as List<GeofencePoint> values stored as text.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase(){
    /**
     * AppDatabase_Impl builds each DAO implementation, and callers reach the DAOs only through these
     * accessors.
     */
    abstract fun notificationDao(): NotificationDao
    abstract fun deviceInfoDao(): DeviceInfoDao
    abstract fun settingDao(): DeviceSettingDao
    abstract fun messageDao(): MessageDao
    abstract fun aboutDao(): AboutDao
    abstract fun geofenceDao(): GeofenceDao
    abstract fun deviceAbilityDao(): DeviceAbilityDao
    abstract fun commandDao(): CommandDao
    abstract fun logDao(): LogDao
}
