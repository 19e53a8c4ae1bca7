/*
 * Backs AppDatabase with generated SQL. createOpenHelper hands SQLite a callback whose delegate
 * creates the tables on a new file, drops them on a destructive fallback, and checks each table
 * against the expected columns on every open. The invalidation tracker watches the same tables so
 * observed queries re-run, clearAllTables empties them, and each DAO accessor builds one
 * implementation bound to this database. A table's name has to agree in the CREATE, DROP,
 * validation, tracker and DELETE lists, or create, validate, observe or clear fails for it.
 */
package com.draretor.remote.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.draretor.remote.data.local.database.daos.AboutDao;
import com.draretor.remote.data.local.database.daos.AboutDao_Impl;
import com.draretor.remote.data.local.database.daos.CommandDao;
import com.draretor.remote.data.local.database.daos.CommandDao_Impl;
import com.draretor.remote.data.local.database.daos.DeviceAbilityDao;
import com.draretor.remote.data.local.database.daos.DeviceAbilityDao_Impl;
import com.draretor.remote.data.local.database.daos.DeviceInfoDao;
import com.draretor.remote.data.local.database.daos.DeviceInfoDao_Impl;
import com.draretor.remote.data.local.database.daos.DeviceSettingDao;
import com.draretor.remote.data.local.database.daos.DeviceSettingDao_Impl;
import com.draretor.remote.data.local.database.daos.GeofenceDao;
import com.draretor.remote.data.local.database.daos.GeofenceDao_Impl;
import com.draretor.remote.data.local.database.daos.LogDao;
import com.draretor.remote.data.local.database.daos.LogDao_Impl;
import com.draretor.remote.data.local.database.daos.MessageDao;
import com.draretor.remote.data.local.database.daos.MessageDao_Impl;
import com.draretor.remote.data.local.database.daos.NotificationDao;
import com.draretor.remote.data.local.database.daos.NotificationDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, found by Room.databaseBuilder under the name
 * AppDatabase_Impl. It owns the schema of version 7: nine tables, one per entity, with the names
 * and columns the DAO implementations query. Each DAO is created on first use and then reused.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stored in room_master_table when the file is created and compared on every open. A file whose
  // stored hash differs is refused unless the version also changed, so any change to the CREATE
  // statements below needs both a new version and a new hash.
  private static final String IDENTITY_HASH = "5139737babff41fd39c7de3169c96c86";

  // This field and the eight below stay null until their accessor first runs. They are volatile,
  // so a reader that finds one non-null outside the lock also sees the finished DAO.
  private volatile NotificationDao _notificationDao;

  private volatile DeviceInfoDao _deviceInfoDao;

  private volatile DeviceSettingDao _deviceSettingDao;

  private volatile MessageDao _messageDao;

  private volatile AboutDao _aboutDao;

  private volatile GeofenceDao _geofenceDao;

  private volatile DeviceAbilityDao _deviceAbilityDao;

  private volatile CommandDao _commandDao;

  private volatile LogDao _logDao;

  // Room calls this once while building the database. Nothing touches the file here: create,
  // validate or migrate happens when the returned helper first opens it.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper creates, validates and migrates through the delegate. The version given here
    // is the one compared with the file's user_version. No file of this schema was ever written
    // under Room's older hash, so the identity hash is passed as the legacy hash too.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // This runs only for a file with no schema yet, including right after dropAllTables. IF NOT
      // EXISTS keeps a leftover table from raising an error, though such a table is not altered to
      // match.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column order follows each entity's field order, which is also the column order of the
        // INSERT statements in the DAO implementations. Kotlin non-null fields are NOT NULL, so a
        // null slipped in by Gson fails the insert instead of failing every later read.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `active` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // imei is the text key, so a second row with the same imei meets the primary key and the
        // DAO's conflict strategy decides the outcome. Columns without NOT NULL accept nulls from
        // the server.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_info` (`imei` TEXT NOT NULL, `accessId` INTEGER NOT NULL, `active` INTEGER, `currentDate` TEXT, `defaultDeviceId` INTEGER NOT NULL, `deviceName` TEXT NOT NULL, `devicePass` TEXT NOT NULL, `expireDate` TEXT, `gpsType` TEXT, `lastAcc` INTEGER NOT NULL, `lastAngle` INTEGER NOT NULL, `lastLatitude` TEXT, `lastLongitude` TEXT, `lastSpeed` TEXT, `lastZaman` TEXT, `name` TEXT, `password2` TEXT NOT NULL, `phone` TEXT NOT NULL, `remainDays` INTEGER, `userName` TEXT NOT NULL, `validAndroidCount` INTEGER NOT NULL, `validDeviceCount` INTEGER NOT NULL, `validTrip` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`imei`))");
        // Also keyed by imei, so the table holds at most one settings row per imei.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_settings` (`imei` TEXT NOT NULL, `listenMode` INTEGER NOT NULL, `activeAlarm` INTEGER NOT NULL, `maxSpeed` INTEGER NOT NULL, `sensLevel` INTEGER NOT NULL, `tempSensLevel` INTEGER NOT NULL, `alarmVolume` INTEGER NOT NULL, `powerOn` INTEGER NOT NULL, `tempPassword` TEXT NOT NULL, `tempSpeed` INTEGER NOT NULL, `alarmSound` TEXT, `syncInterval` TEXT, `autoActiveAlarm` INTEGER NOT NULL, PRIMARY KEY(`imei`))");
        // uid is a nullable autoincrement key: inserting NULL lets SQLite pick the next id, and
        // ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`deviceName` TEXT, `message` TEXT, `isSend` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // id is a plain integer key without AUTOINCREMENT, so the caller supplies it and a row
        // with the same id collides with the stored one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `about_us_info` (`telegram` TEXT, `telegram_channel` TEXT, `website` TEXT, `tutorials` TEXT, `whatsapp` TEXT, `call` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // points holds the List<GeofencePoint> as the JSON text written by Converters.
        db.execSQL("CREATE TABLE IF NOT EXISTS `geofence_table` (`id` INTEGER NOT NULL, `imei` TEXT NOT NULL, `name` TEXT NOT NULL, `username` TEXT NOT NULL, `typeId` INTEGER NOT NULL, `points` TEXT NOT NULL, `showMap` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only company_name and remainSatatus may be null. The other seven columns reject a null
        // on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_ability` (`id` INTEGER NOT NULL, `ability_id` INTEGER NOT NULL, `device_model` TEXT NOT NULL, `ability_groupid` INTEGER NOT NULL, `ability_order` INTEGER NOT NULL, `company_name` TEXT, `remainSatatus` INTEGER, `ability_Type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Every column but id may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ability_commands` (`id` INTEGER NOT NULL, `command_abilityId` INTEGER, `device_model` TEXT, `command_type` TEXT, `command_body` TEXT, `command_order` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_log_table` (`error_id` INTEGER NOT NULL, `error_message` TEXT, `error_time` INTEGER NOT NULL, `os_version` INTEGER NOT NULL, `app_version` INTEGER NOT NULL, PRIMARY KEY(`error_id`))");
        // Creates the master table. The next line writes the hash into its single row, id 42, and
        // RoomOpenHelper reads that row on each later open to compare hashes.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Called by fallbackToDestructiveMigration before createAllTables rebuilds the schema. Every
      // stored row is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drop order has no effect because no table declares a foreign key.
        db.execSQL("DROP TABLE IF EXISTS `notifications_table`");
        db.execSQL("DROP TABLE IF EXISTS `device_info`");
        db.execSQL("DROP TABLE IF EXISTS `device_settings`");
        db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `about_us_info`");
        db.execSQL("DROP TABLE IF EXISTS `geofence_table`");
        db.execSQL("DROP TABLE IF EXISTS `device_ability`");
        db.execSQL("DROP TABLE IF EXISTS `ability_commands`");
        db.execSQL("DROP TABLE IF EXISTS `app_log_table`");
        // mCallbacks is read once. The callbacks hear of the destructive migration only after all
        // nine tables are gone and before createAllTables runs.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs after createAllTables on a new file. mDatabase is not set yet at this point,
        // because onOpen sets it.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is stored first, so the tracker setup and the callbacks that run next see the
        // open database.
        mDatabase = db;
        // The invalidation tracker installs its triggers here, and the LiveData queries depend on
        // them to re-run after a write.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Before any migration this removes the triggers Room keeps for FTS tables. This schema
        // has no FTS tables, so the call finds nothing to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is restored after a migration, since no FTS triggers were dropped before it.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table in the file with the schema above, column by column: name, type
      // affinity, NOT NULL and primary key position. The first mismatch is reported and the open
      // fails.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map is sized to the column count. In each Column the boolean is NOT NULL and the int
        // is the column's place in the primary key: 1 for the single key column, 0 for the rest.
        // No column has a default value.
        final HashMap<String, TableInfo.Column> _columnsNotificationsTable = new HashMap<String, TableInfo.Column>(5);
        _columnsNotificationsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsTable.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsTable.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets are part of the comparison, so an index or foreign key added to this
        // table outside Room makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationsTable = new TableInfo("notifications_table", _columnsNotificationsTable, _foreignKeysNotificationsTable, _indicesNotificationsTable);
        final TableInfo _existingNotificationsTable = TableInfo.read(db, "notifications_table");
        if (!_infoNotificationsTable.equals(_existingNotificationsTable)) {
          // Returning here stops at the first table that differs. RoomOpenHelper turns the false
          // result into an IllegalStateException whose message holds this text: the entity class,
          // then the expected and found descriptions.
          return new RoomOpenHelper.ValidationResult(false, "notifications_table(com.draretor.remote.data.local.database.entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationsTable + "\n"
                  + " Found:\n" + _existingNotificationsTable);
        }
        // There are 24 entries, one per column of the CREATE above. Only imei has key position 1.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfo = new HashMap<String, TableInfo.Column>(24);
        _columnsDeviceInfo.put("imei", new TableInfo.Column("imei", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("accessId", new TableInfo.Column("accessId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // active is the first nullable column. Nullability here must match the missing NOT NULL in
        // CREATE, otherwise every open of an existing file fails.
        _columnsDeviceInfo.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Types are compared by SQLite affinity, so each TEXT or INTEGER here has to give the same
        // affinity as the declared type.
        _columnsDeviceInfo.put("currentDate", new TableInfo.Column("currentDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("defaultDeviceId", new TableInfo.Column("defaultDeviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("devicePass", new TableInfo.Column("devicePass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("expireDate", new TableInfo.Column("expireDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("gpsType", new TableInfo.Column("gpsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("lastAcc", new TableInfo.Column("lastAcc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("lastAngle", new TableInfo.Column("lastAngle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("lastLatitude", new TableInfo.Column("lastLatitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("lastLongitude", new TableInfo.Column("lastLongitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("lastSpeed", new TableInfo.Column("lastSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("lastZaman", new TableInfo.Column("lastZaman", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("password2", new TableInfo.Column("password2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("remainDays", new TableInfo.Column("remainDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("validAndroidCount", new TableInfo.Column("validAndroidCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("validDeviceCount", new TableInfo.Column("validDeviceCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("validTrip", new TableInfo.Column("validTrip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfo = new TableInfo("device_info", _columnsDeviceInfo, _foreignKeysDeviceInfo, _indicesDeviceInfo);
        final TableInfo _existingDeviceInfo = TableInfo.read(db, "device_info");
        if (!_infoDeviceInfo.equals(_existingDeviceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "device_info(com.draretor.remote.data.local.database.entities.DeviceInfo).\n"
                  + " Expected:\n" + _infoDeviceInfo + "\n"
                  + " Found:\n" + _existingDeviceInfo);
        }
        // There are 13 columns. Only alarmSound and syncInterval may be null, and imei is the key.
        final HashMap<String, TableInfo.Column> _columnsDeviceSettings = new HashMap<String, TableInfo.Column>(13);
        _columnsDeviceSettings.put("imei", new TableInfo.Column("imei", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("listenMode", new TableInfo.Column("listenMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("activeAlarm", new TableInfo.Column("activeAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("maxSpeed", new TableInfo.Column("maxSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("sensLevel", new TableInfo.Column("sensLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("tempSensLevel", new TableInfo.Column("tempSensLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("alarmVolume", new TableInfo.Column("alarmVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("powerOn", new TableInfo.Column("powerOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("tempPassword", new TableInfo.Column("tempPassword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("tempSpeed", new TableInfo.Column("tempSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("alarmSound", new TableInfo.Column("alarmSound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("syncInterval", new TableInfo.Column("syncInterval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSettings.put("autoActiveAlarm", new TableInfo.Column("autoActiveAlarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceSettings = new TableInfo("device_settings", _columnsDeviceSettings, _foreignKeysDeviceSettings, _indicesDeviceSettings);
        final TableInfo _existingDeviceSettings = TableInfo.read(db, "device_settings");
        if (!_infoDeviceSettings.equals(_existingDeviceSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "device_settings(com.draretor.remote.data.local.database.entities.DeviceSetting).\n"
                  + " Expected:\n" + _infoDeviceSettings + "\n"
                  + " Found:\n" + _existingDeviceSettings);
        }
        // MessageEntity keeps the entity's class name as its table name, so the name here and in
        // the other lists is case-sensitive text that must stay identical.
        final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageEntity.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid has key position 1 yet its NOT NULL flag is false. This matches the nullable
        // AUTOINCREMENT key, which lets an insert pass null and get the next id.
        _columnsMessageEntity.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageEntity = new TableInfo("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        final TableInfo _existingMessageEntity = TableInfo.read(db, "MessageEntity");
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageEntity(com.draretor.remote.data.local.database.entities.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        // about_us_info holds six nullable text columns plus the key. The key column is put last,
        // but map order has no effect, only each column's properties.
        final HashMap<String, TableInfo.Column> _columnsAboutUsInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsAboutUsInfo.put("telegram", new TableInfo.Column("telegram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAboutUsInfo.put("telegram_channel", new TableInfo.Column("telegram_channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAboutUsInfo.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAboutUsInfo.put("tutorials", new TableInfo.Column("tutorials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAboutUsInfo.put("whatsapp", new TableInfo.Column("whatsapp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAboutUsInfo.put("call", new TableInfo.Column("call", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is NOT NULL with key position 1, matching PRIMARY KEY(`id`) at the end of the CREATE.
        _columnsAboutUsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAboutUsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAboutUsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAboutUsInfo = new TableInfo("about_us_info", _columnsAboutUsInfo, _foreignKeysAboutUsInfo, _indicesAboutUsInfo);
        final TableInfo _existingAboutUsInfo = TableInfo.read(db, "about_us_info");
        if (!_infoAboutUsInfo.equals(_existingAboutUsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "about_us_info(com.draretor.remote.data.local.database.entities.AboutInfo).\n"
                  + " Expected:\n" + _infoAboutUsInfo + "\n"
                  + " Found:\n" + _existingAboutUsInfo);
        }
        // The seven geofence columns are all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGeofenceTable = new HashMap<String, TableInfo.Column>(7);
        _columnsGeofenceTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceTable.put("imei", new TableInfo.Column("imei", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceTable.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceTable.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The JSON list of points is compared as plain TEXT, so a change to the JSON format needs
        // no schema change, but rows already stored keep the old format.
        _columnsGeofenceTable.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeofenceTable.put("showMap", new TableInfo.Column("showMap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofenceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeofenceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeofenceTable = new TableInfo("geofence_table", _columnsGeofenceTable, _foreignKeysGeofenceTable, _indicesGeofenceTable);
        final TableInfo _existingGeofenceTable = TableInfo.read(db, "geofence_table");
        if (!_infoGeofenceTable.equals(_existingGeofenceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "geofence_table(com.draretor.remote.data.local.database.entities.GeofenceEntity).\n"
                  + " Expected:\n" + _infoGeofenceTable + "\n"
                  + " Found:\n" + _existingGeofenceTable);
        }
        // device_ability has eight columns, two of them nullable.
        final HashMap<String, TableInfo.Column> _columnsDeviceAbility = new HashMap<String, TableInfo.Column>(8);
        _columnsDeviceAbility.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAbility.put("ability_id", new TableInfo.Column("ability_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAbility.put("device_model", new TableInfo.Column("device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAbility.put("ability_groupid", new TableInfo.Column("ability_groupid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAbility.put("ability_order", new TableInfo.Column("ability_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAbility.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAbility.put("remainSatatus", new TableInfo.Column("remainSatatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Column names are compared with their case as written, including ability_Type.
        _columnsDeviceAbility.put("ability_Type", new TableInfo.Column("ability_Type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAbility = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceAbility = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceAbility = new TableInfo("device_ability", _columnsDeviceAbility, _foreignKeysDeviceAbility, _indicesDeviceAbility);
        final TableInfo _existingDeviceAbility = TableInfo.read(db, "device_ability");
        if (!_infoDeviceAbility.equals(_existingDeviceAbility)) {
          return new RoomOpenHelper.ValidationResult(false, "device_ability(com.draretor.remote.data.local.database.entities.DeviceAbility).\n"
                  + " Expected:\n" + _infoDeviceAbility + "\n"
                  + " Found:\n" + _existingDeviceAbility);
        }
        // ability_commands has six columns, and all but id are nullable.
        final HashMap<String, TableInfo.Column> _columnsAbilityCommands = new HashMap<String, TableInfo.Column>(6);
        _columnsAbilityCommands.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilityCommands.put("command_abilityId", new TableInfo.Column("command_abilityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilityCommands.put("device_model", new TableInfo.Column("device_model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilityCommands.put("command_type", new TableInfo.Column("command_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilityCommands.put("command_body", new TableInfo.Column("command_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilityCommands.put("command_order", new TableInfo.Column("command_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbilityCommands = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbilityCommands = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbilityCommands = new TableInfo("ability_commands", _columnsAbilityCommands, _foreignKeysAbilityCommands, _indicesAbilityCommands);
        final TableInfo _existingAbilityCommands = TableInfo.read(db, "ability_commands");
        if (!_infoAbilityCommands.equals(_existingAbilityCommands)) {
          return new RoomOpenHelper.ValidationResult(false, "ability_commands(com.draretor.remote.data.local.database.entities.AbilityCommand).\n"
                  + " Expected:\n" + _infoAbilityCommands + "\n"
                  + " Found:\n" + _existingAbilityCommands);
        }
        // The log table uses error_id as its key, and all but error_message are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAppLogTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAppLogTable.put("error_id", new TableInfo.Column("error_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLogTable.put("error_message", new TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLogTable.put("error_time", new TableInfo.Column("error_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLogTable.put("os_version", new TableInfo.Column("os_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppLogTable.put("app_version", new TableInfo.Column("app_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppLogTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppLogTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppLogTable = new TableInfo("app_log_table", _columnsAppLogTable, _foreignKeysAppLogTable, _indicesAppLogTable);
        final TableInfo _existingAppLogTable = TableInfo.read(db, "app_log_table");
        if (!_infoAppLogTable.equals(_existingAppLogTable)) {
          return new RoomOpenHelper.ValidationResult(false, "app_log_table(com.draretor.remote.data.local.database.entities.AppLog).\n"
                  + " Expected:\n" + _infoAppLogTable + "\n"
                  + " Found:\n" + _existingAppLogTable);
        }
        // Every table matched, so the open carries on and onOpen runs.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The context and file name come from the builder's config. Room's in-memory builder leaves
    // the name null, which gives a database without a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from config creates the real helper, so a different factory changes how SQLite
    // is opened without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Every table is tracked, so a LiveData over any of them re-runs after a write to it. There are
  // no views and no FTS shadow tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty and sized to zero because there are no FTS tables and no views to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names are listed in CREATE order. An observer that asks for a table missing from this
    // list is rejected by the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications_table","device_info","device_settings","MessageEntity","about_us_info","geofence_table","device_ability","ability_commands","app_log_table");
  }

  // Empties every table in one transaction, used by logout. It refuses the main thread. The
  // checkpoint and VACUUM run after the transaction ends, so the freed pages leave the file too.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db, so the tracker syncs its
      // triggers first and, when the outermost transaction ends, refreshes and notifies observers
      // of the emptied tables.
      super.beginTransaction();
      // The deletes run in CREATE order. With no foreign keys, the order has no effect on the
      // result.
      _db.execSQL("DELETE FROM `notifications_table`");
      _db.execSQL("DELETE FROM `device_info`");
      _db.execSQL("DELETE FROM `device_settings`");
      _db.execSQL("DELETE FROM `MessageEntity`");
      _db.execSQL("DELETE FROM `about_us_info`");
      _db.execSQL("DELETE FROM `geofence_table`");
      _db.execSQL("DELETE FROM `device_ability`");
      _db.execSQL("DELETE FROM `ability_commands`");
      _db.execSQL("DELETE FROM `app_log_table`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all nine deletes
      // together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the pages held in the write-ahead log back into the main file. It
      // sits in finally, so it also runs after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When a caller's outer transaction is still open,
      // the VACUUM is skipped and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks these lists against the converters given to the builder. Converters is a plain
  // object called statically, not a provided converter, so every list is empty.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The keys are the DAO interfaces, and each value is the static list of its implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceInfoDao.class, DeviceInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceSettingDao.class, DeviceSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AboutDao.class, AboutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeofenceDao.class, GeofenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAbilityDao.class, DeviceAbilityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommandDao.class, CommandDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The database declares no auto migrations, so there are no specs and no migrations to add.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so Room has no spec instances to check against the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so no version step is handled here. Any version change has to be covered
    // by what the builder supplies.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Each accessor below builds its DAO once. The volatile field and the second check inside the
  // lock keep two threads from each building one.
  @Override
  public NotificationDao notificationDao() {
    // This is the path without the lock, taken on every call after the first.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      // The lock is this database object, the same monitor for all nine accessors, so building one
      // DAO briefly holds up the first call of any other.
      synchronized(this) {
        if(_notificationDao == null) {
          // The DAO is given this database and runs its queries through it.
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public DeviceInfoDao deviceInfoDao() {
    if (_deviceInfoDao != null) {
      return _deviceInfoDao;
    } else {
      synchronized(this) {
        if(_deviceInfoDao == null) {
          _deviceInfoDao = new DeviceInfoDao_Impl(this);
        }
        return _deviceInfoDao;
      }
    }
  }

  // The accessor is named settingDao but sets and returns _deviceSettingDao, following the same
  // pattern.
  @Override
  public DeviceSettingDao settingDao() {
    if (_deviceSettingDao != null) {
      return _deviceSettingDao;
    } else {
      synchronized(this) {
        if(_deviceSettingDao == null) {
          _deviceSettingDao = new DeviceSettingDao_Impl(this);
        }
        return _deviceSettingDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          // Every call after this returns the same MessageDao instance.
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public AboutDao aboutDao() {
    if (_aboutDao != null) {
      return _aboutDao;
    } else {
      synchronized(this) {
        if(_aboutDao == null) {
          _aboutDao = new AboutDao_Impl(this);
        }
        return _aboutDao;
      }
    }
  }

  @Override
  public GeofenceDao geofenceDao() {
    if (_geofenceDao != null) {
      return _geofenceDao;
    } else {
      synchronized(this) {
        if(_geofenceDao == null) {
          // The geofence DAO is built the same way. Its points conversion is not listed in
          // getRequiredTypeConverters.
          _geofenceDao = new GeofenceDao_Impl(this);
        }
        return _geofenceDao;
      }
    }
  }

  @Override
  public DeviceAbilityDao deviceAbilityDao() {
    if (_deviceAbilityDao != null) {
      return _deviceAbilityDao;
    } else {
      synchronized(this) {
        if(_deviceAbilityDao == null) {
          _deviceAbilityDao = new DeviceAbilityDao_Impl(this);
        }
        return _deviceAbilityDao;
      }
    }
  }

  @Override
  public CommandDao commandDao() {
    if (_commandDao != null) {
      return _commandDao;
    } else {
      synchronized(this) {
        if(_commandDao == null) {
          _commandDao = new CommandDao_Impl(this);
        }
        return _commandDao;
      }
    }
  }

  // This is the last of the nine accessors. A new DAO needs a volatile field, an accessor like
  // this one and an entry in getRequiredTypeConverters. Its table also has to be added to every
  // schema list above.
  @Override
  public LogDao logDao() {
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogDao_Impl(this);
        }
        return _logDao;
      }
    }
  }
}
