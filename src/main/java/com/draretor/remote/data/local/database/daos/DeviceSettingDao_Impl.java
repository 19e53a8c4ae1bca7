/*
 * Saves, updates and reads rows of the device_settings table, keyed by imei, for DeviceSetting
 * objects through Room. Each write method runs its statement inside a transaction via
 * CoroutinesRoom.execute and resumes the Kotlin continuation with Unit. The constructor builds two
 * insertion adapters, one update adapter and one shared power statement once, and every call
 * reuses them. All the adapters bind the thirteen columns in the same positional order, so the
 * column lists, the ? slots and the bind indexes must change together. Reads turn the first
 * matching cursor row back into a DeviceSetting, either once as a suspend call or as LiveData that
 * reruns the query when the table changes.
 */
package com.draretor.remote.data.local.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draretor.remote.data.local.database.entities.DeviceSetting;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceSettingDao_Impl implements DeviceSettingDao {
  // The database that every adapter, shared statement and query here is bound to. All begin and
  // end transaction calls go through it.
  private final RoomDatabase __db;

  // Backs insert with INSERT OR REPLACE. An existing row that clashes with the new one on a unique
  // key is deleted and replaced by the new values, so a second insert for the same key overwrites
  // rather than fails.
  private final EntityInsertionAdapter<DeviceSetting> __insertionAdapterOfDeviceSetting;

  // Backs insertAll with INSERT OR IGNORE. A row that clashes on a unique key is skipped and the
  // stored row keeps its old values, unlike the REPLACE adapter above.
  private final EntityInsertionAdapter<DeviceSetting> __insertionAdapterOfDeviceSetting_1;

  // Backs update and updateList. It rewrites every column of the row found by the imei bound into
  // the last slot.
  private final EntityDeletionOrUpdateAdapter<DeviceSetting> __updateAdapterOfDeviceSetting;

  // Reused statement for updatePower only. Each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePower;

  public DeviceSettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceSetting = new EntityInsertionAdapter<DeviceSetting>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The thirteen ? slots are filled by index in bind below, in this exact column order.
        // Adding or reordering a column means changing this list, the VALUES count and every bind
        // index together.
        return "INSERT OR REPLACE INTO `device_settings` (`imei`,`listenMode`,`activeAlarm`,`maxSpeed`,`sensLevel`,`tempSensLevel`,`alarmVolume`,`powerOn`,`tempPassword`,`tempSpeed`,`alarmSound`,`syncInterval`,`autoActiveAlarm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceSetting entity) {
        // Nullable String fields are bound as SQL NULL when absent. The int fields are bound with
        // bindLong with no null check, widening each int to long.
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getImei());
        }
        statement.bindLong(2, entity.getListenMode());
        statement.bindLong(3, entity.getActiveAlarm());
        statement.bindLong(4, entity.getMaxSpeed());
        statement.bindLong(5, entity.getSensLevel());
        statement.bindLong(6, entity.getTempSensLevel());
        statement.bindLong(7, entity.getAlarmVolume());
        statement.bindLong(8, entity.getPowerOn());
        if (entity.getTempPassword() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTempPassword());
        }
        statement.bindLong(10, entity.getTempSpeed());
        if (entity.getAlarmSound() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAlarmSound());
        }
        if (entity.getSyncInterval() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSyncInterval());
        }
        statement.bindLong(13, entity.getAutoActiveAlarm());
      }
    };
    this.__insertionAdapterOfDeviceSetting_1 = new EntityInsertionAdapter<DeviceSetting>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and bind order as the REPLACE adapter. Only the conflict rule differs, so a
        // conflicting row is silently dropped and never raises an error.
        return "INSERT OR IGNORE INTO `device_settings` (`imei`,`listenMode`,`activeAlarm`,`maxSpeed`,`sensLevel`,`tempSensLevel`,`alarmVolume`,`powerOn`,`tempPassword`,`tempSpeed`,`alarmSound`,`syncInterval`,`autoActiveAlarm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceSetting entity) {
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getImei());
        }
        statement.bindLong(2, entity.getListenMode());
        statement.bindLong(3, entity.getActiveAlarm());
        statement.bindLong(4, entity.getMaxSpeed());
        statement.bindLong(5, entity.getSensLevel());
        statement.bindLong(6, entity.getTempSensLevel());
        statement.bindLong(7, entity.getAlarmVolume());
        statement.bindLong(8, entity.getPowerOn());
        if (entity.getTempPassword() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTempPassword());
        }
        statement.bindLong(10, entity.getTempSpeed());
        if (entity.getAlarmSound() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAlarmSound());
        }
        if (entity.getSyncInterval() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSyncInterval());
        }
        statement.bindLong(13, entity.getAutoActiveAlarm());
      }
    };
    this.__updateAdapterOfDeviceSetting = new EntityDeletionOrUpdateAdapter<DeviceSetting>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fourteen slots: thirteen for SET and one for the WHERE key. Under OR ABORT a constraint
        // violation throws. The surrounding transaction then ends without
        // setTransactionSuccessful, so the whole update is rolled back.
        return "UPDATE OR ABORT `device_settings` SET `imei` = ?,`listenMode` = ?,`activeAlarm` = ?,`maxSpeed` = ?,`sensLevel` = ?,`tempSensLevel` = ?,`alarmVolume` = ?,`powerOn` = ?,`tempPassword` = ?,`tempSpeed` = ?,`alarmSound` = ?,`syncInterval` = ?,`autoActiveAlarm` = ? WHERE `imei` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceSetting entity) {
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getImei());
        }
        statement.bindLong(2, entity.getListenMode());
        statement.bindLong(3, entity.getActiveAlarm());
        statement.bindLong(4, entity.getMaxSpeed());
        statement.bindLong(5, entity.getSensLevel());
        statement.bindLong(6, entity.getTempSensLevel());
        statement.bindLong(7, entity.getAlarmVolume());
        statement.bindLong(8, entity.getPowerOn());
        if (entity.getTempPassword() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTempPassword());
        }
        statement.bindLong(10, entity.getTempSpeed());
        if (entity.getAlarmSound() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAlarmSound());
        }
        if (entity.getSyncInterval() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSyncInterval());
        }
        statement.bindLong(13, entity.getAutoActiveAlarm());
        // Slot 14 is the WHERE key and gets the same imei as slot 1, so the row is found by the
        // entity's own imei and its key is rewritten to the same value. If no row has that imei,
        // nothing changes. A null imei gives WHERE imei = NULL, which SQL never treats as true.
        if (entity.getImei() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getImei());
        }
      }
    };
    this.__preparedStmtOfUpdatePower = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only powerOn and leaves the other twelve columns as stored. Slot 1 is the value
        // and slot 2 is the key.
        final String _query = "UPDATE device_settings SET powerOn = ? WHERE imei = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DeviceSetting deviceSetting,
      final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable on the database's transaction
    // executor, unless the calling thread already holds a transaction. The suspend caller gets
    // Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The begin, set-successful, end pattern commits only when setTransactionSuccessful is
        // reached. If insert throws, the finally still ends the transaction and the write is
        // rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceSetting.insert(deviceSetting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<DeviceSetting> devicesSetting,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction and committed once. A conflicting row is
          // ignored rather than failing the batch. Any other exception rolls back every row from
          // this call. An empty list commits an empty transaction.
          __insertionAdapterOfDeviceSetting_1.insert(devicesSetting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DeviceSetting setting, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows changed, but that count is dropped here. The caller
          // cannot tell whether a row with that imei existed.
          __updateAdapterOfDeviceSetting.handle(setting);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateList(final List<DeviceSetting> settings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each setting is updated in turn within the single transaction opened above. A failure
          // on any one of them rolls back the updates already made in this call.
          __updateAdapterOfDeviceSetting.handleMultiple(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePower(final String imei, final int on,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands back the cached statement if no other call holds it, or else compiles a
        // fresh one. The release in the outer finally runs even when the update throws, so the
        // cached statement is freed for the next updatePower call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePower.acquire();
        int _argIndex = 1;
        // Values are bound by position to match the query: slot 1 takes on, slot 2 takes imei. For
        // example, updatePower("123", 1) runs UPDATE device_settings SET powerOn = 1 WHERE imei =
        // '123'.
        _stmt.bindLong(_argIndex, on);
        _argIndex = 2;
        // A null imei is bound as NULL. imei = NULL is never true in SQL, so no row is updated and
        // no error is raised.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imei);
        }
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is dropped. Updating an imei with no row completes normally
            // and changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePower.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeviceSetting(final String imei,
      final Continuation<? super DeviceSetting> $completion) {
    final String _sql = "SELECT * FROM device_settings WHERE imei = ?";
    // Takes a query object with one argument slot from Room's pool. It is used once and handed
    // back by the release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // The signal lets CoroutinesRoom cancel the read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceSetting>() {
      @Override
      @Nullable
      public DeviceSetting call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name from the SELECT * result. getColumnIndexOrThrow
          // throws if the table lacks any of the thirteen columns, so the schema and this mapping
          // must stay in step.
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfListenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "listenMode");
          final int _cursorIndexOfActiveAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAlarm");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
          final int _cursorIndexOfSensLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "sensLevel");
          final int _cursorIndexOfTempSensLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "tempSensLevel");
          final int _cursorIndexOfAlarmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmVolume");
          final int _cursorIndexOfPowerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "powerOn");
          final int _cursorIndexOfTempPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPassword");
          final int _cursorIndexOfTempSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "tempSpeed");
          final int _cursorIndexOfAlarmSound = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSound");
          final int _cursorIndexOfSyncInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "syncInterval");
          final int _cursorIndexOfAutoActiveAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "autoActiveAlarm");
          final DeviceSetting _result;
          // Only the first row is read, and any later rows are ignored. When no row matches, the
          // result is null, so callers must handle a missing setting.
          if (_cursor.moveToFirst()) {
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpListenMode;
            // Int columns are read with getInt and no isNull check. Only the four String columns
            // are checked for NULL.
            _tmpListenMode = _cursor.getInt(_cursorIndexOfListenMode);
            final int _tmpActiveAlarm;
            _tmpActiveAlarm = _cursor.getInt(_cursorIndexOfActiveAlarm);
            final int _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
            final int _tmpSensLevel;
            _tmpSensLevel = _cursor.getInt(_cursorIndexOfSensLevel);
            final int _tmpTempSensLevel;
            _tmpTempSensLevel = _cursor.getInt(_cursorIndexOfTempSensLevel);
            final int _tmpAlarmVolume;
            _tmpAlarmVolume = _cursor.getInt(_cursorIndexOfAlarmVolume);
            final int _tmpPowerOn;
            _tmpPowerOn = _cursor.getInt(_cursorIndexOfPowerOn);
            final String _tmpTempPassword;
            if (_cursor.isNull(_cursorIndexOfTempPassword)) {
              _tmpTempPassword = null;
            } else {
              _tmpTempPassword = _cursor.getString(_cursorIndexOfTempPassword);
            }
            final int _tmpTempSpeed;
            _tmpTempSpeed = _cursor.getInt(_cursorIndexOfTempSpeed);
            final String _tmpAlarmSound;
            if (_cursor.isNull(_cursorIndexOfAlarmSound)) {
              _tmpAlarmSound = null;
            } else {
              _tmpAlarmSound = _cursor.getString(_cursorIndexOfAlarmSound);
            }
            final String _tmpSyncInterval;
            if (_cursor.isNull(_cursorIndexOfSyncInterval)) {
              _tmpSyncInterval = null;
            } else {
              _tmpSyncInterval = _cursor.getString(_cursorIndexOfSyncInterval);
            }
            final int _tmpAutoActiveAlarm;
            _tmpAutoActiveAlarm = _cursor.getInt(_cursorIndexOfAutoActiveAlarm);
            // Arguments are passed in the same order as the table's columns, which must match the
            // DeviceSetting constructor's parameter order.
            _result = new DeviceSetting(_tmpImei,_tmpListenMode,_tmpActiveAlarm,_tmpMaxSpeed,_tmpSensLevel,_tmpTempSensLevel,_tmpAlarmVolume,_tmpPowerOn,_tmpTempPassword,_tmpTempSpeed,_tmpAlarmSound,_tmpSyncInterval,_tmpAutoActiveAlarm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every exit, including when
          // reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<DeviceSetting> getDeviceSettingLive(final String imei) {
    final String _sql = "SELECT * FROM device_settings WHERE imei = ?";
    // This statement outlives one query. The LiveData reruns the callable on every table change,
    // so it is not released after each run and stays bound to the imei given here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // Room watches the device_settings table and reruns call after each write to it while the
    // LiveData is observed, posting each new result. Any change to the table triggers a rerun,
    // even a change to another imei's row.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_settings"}, false, new Callable<DeviceSetting>() {
      @Override
      @Nullable
      public DeviceSetting call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfListenMode = CursorUtil.getColumnIndexOrThrow(_cursor, "listenMode");
          final int _cursorIndexOfActiveAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAlarm");
          final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
          final int _cursorIndexOfSensLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "sensLevel");
          final int _cursorIndexOfTempSensLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "tempSensLevel");
          final int _cursorIndexOfAlarmVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmVolume");
          final int _cursorIndexOfPowerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "powerOn");
          final int _cursorIndexOfTempPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tempPassword");
          final int _cursorIndexOfTempSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "tempSpeed");
          final int _cursorIndexOfAlarmSound = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSound");
          final int _cursorIndexOfSyncInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "syncInterval");
          final int _cursorIndexOfAutoActiveAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "autoActiveAlarm");
          final DeviceSetting _result;
          // A missing row posts null to observers instead of keeping the last value. Observers
          // must expect null after the row is deleted.
          if (_cursor.moveToFirst()) {
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpListenMode;
            _tmpListenMode = _cursor.getInt(_cursorIndexOfListenMode);
            final int _tmpActiveAlarm;
            _tmpActiveAlarm = _cursor.getInt(_cursorIndexOfActiveAlarm);
            final int _tmpMaxSpeed;
            _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
            final int _tmpSensLevel;
            _tmpSensLevel = _cursor.getInt(_cursorIndexOfSensLevel);
            final int _tmpTempSensLevel;
            _tmpTempSensLevel = _cursor.getInt(_cursorIndexOfTempSensLevel);
            final int _tmpAlarmVolume;
            _tmpAlarmVolume = _cursor.getInt(_cursorIndexOfAlarmVolume);
            final int _tmpPowerOn;
            _tmpPowerOn = _cursor.getInt(_cursorIndexOfPowerOn);
            final String _tmpTempPassword;
            if (_cursor.isNull(_cursorIndexOfTempPassword)) {
              _tmpTempPassword = null;
            } else {
              _tmpTempPassword = _cursor.getString(_cursorIndexOfTempPassword);
            }
            final int _tmpTempSpeed;
            _tmpTempSpeed = _cursor.getInt(_cursorIndexOfTempSpeed);
            final String _tmpAlarmSound;
            if (_cursor.isNull(_cursorIndexOfAlarmSound)) {
              _tmpAlarmSound = null;
            } else {
              _tmpAlarmSound = _cursor.getString(_cursorIndexOfAlarmSound);
            }
            final String _tmpSyncInterval;
            if (_cursor.isNull(_cursorIndexOfSyncInterval)) {
              _tmpSyncInterval = null;
            } else {
              _tmpSyncInterval = _cursor.getString(_cursorIndexOfSyncInterval);
            }
            final int _tmpAutoActiveAlarm;
            _tmpAutoActiveAlarm = _cursor.getInt(_cursorIndexOfAutoActiveAlarm);
            _result = new DeviceSetting(_tmpImei,_tmpListenMode,_tmpActiveAlarm,_tmpMaxSpeed,_tmpSensLevel,_tmpTempSensLevel,_tmpAlarmVolume,_tmpPowerOn,_tmpTempPassword,_tmpTempSpeed,_tmpAlarmSound,_tmpSyncInterval,_tmpAutoActiveAlarm);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement is kept so the next
          // invalidation can rerun the same query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because every column maps directly to a String or int field, so no type
  // converters are needed to read or write this table.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
