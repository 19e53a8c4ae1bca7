/*
 * Stores and reads device records in the SQLite table device_info through Room, and pairs each
 * device with its row in device_settings. Writes go through one insert adapter, one update adapter
 * and two reusable statements, and each write runs inside an explicit transaction started from a
 * coroutine. Reads build a cursor over a fixed query and copy every column of every row into a
 * DeviceInfo constructor, in the same column order that the write statements bind. Some reads are
 * Kotlin suspend calls, two block the caller, and four return LiveData that re-runs its query
 * whenever the watched tables change. The isDefault column is managed by setDefault, which
 * rewrites it for every row at once; several reads then select rows with isDefault = 1.
 */
package com.draretor.remote.data.local.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draretor.remote.data.local.database.entities.DeviceInfo;
import com.draretor.remote.data.local.database.entities.DeviceSetting;
import com.draretor.remote.data.local.database.entities.relations.DeviceAndSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DeviceInfoDao over one RoomDatabase. Every member below works through the single __db
 * handle, so all the transactions and invalidation tracking here belong to that database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceInfoDao_Impl implements DeviceInfoDao {
  // Shared database handle. It opens and closes transactions, runs cursors, and provides the
  // invalidation tracker that drives the LiveData queries.
  private final RoomDatabase __db;

  // Turns a DeviceInfo into a bound INSERT OR REPLACE statement. It is used both for single
  // inserts and for whole lists.
  private final EntityInsertionAdapter<DeviceInfo> __insertionAdapterOfDeviceInfo;

  // Turns a DeviceInfo into a bound UPDATE that is keyed on imei. Only update() uses it.
  private final EntityDeletionOrUpdateAdapter<DeviceInfo> __updateAdapterOfDeviceInfo;

  // Reusable statement for wiping the table. acquire/release let the compiled SQL be reused
  // instead of being compiled again on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that rewrites isDefault on every row. Its single parameter is the imei that
  // should become the default.
  private final SharedSQLiteStatement __preparedStmtOfSetDefault;

  // Builds the two adapters and the two shared statements up front. No SQL runs here; each
  // createQuery is only asked for its text when a statement is first compiled.
  public DeviceInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceInfo = new EntityInsertionAdapter<DeviceInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 24 columns with 24 placeholders. Position n in this list is the same n used by
        // bind below, so adding, removing or reordering a column means changing the list, the
        // placeholder count and every bind index together. OR REPLACE means that a row clashing on
        // a unique key is deleted and replaced by the new values instead of the insert failing.
        return "INSERT OR REPLACE INTO `device_info` (`imei`,`accessId`,`active`,`currentDate`,`defaultDeviceId`,`deviceName`,`devicePass`,`expireDate`,`gpsType`,`lastAcc`,`lastAngle`,`lastLatitude`,`lastLongitude`,`lastSpeed`,`lastZaman`,`name`,`password2`,`phone`,`remainDays`,`userName`,`validAndroidCount`,`validDeviceCount`,`validTrip`,`isDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceInfo entity) {
        // Each nullable String or Integer getter is checked before binding, because bindString and
        // bindLong take non-null values. A null field is stored as SQL NULL in its column.
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getImei());
        }
        // accessId, defaultDeviceId, lastAcc, lastAngle, the three valid* counts and isDefault
        // come from primitive getters, so they are bound straight away with no null branch.
        statement.bindLong(2, entity.getAccessId());
        if (entity.getActive() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getActive());
        }
        if (entity.getCurrentDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrentDate());
        }
        statement.bindLong(5, entity.getDefaultDeviceId());
        if (entity.getDeviceName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceName());
        }
        if (entity.getDevicePass() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDevicePass());
        }
        if (entity.getExpireDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExpireDate());
        }
        if (entity.getGpsType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getGpsType());
        }
        // Two adjacent primitive ints are bound as longs at positions 10 and 11. A Java int always
        // fits in SQLite's 64-bit integer.
        statement.bindLong(10, entity.getLastAcc());
        statement.bindLong(11, entity.getLastAngle());
        if (entity.getLastLatitude() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastLatitude());
        }
        if (entity.getLastLongitude() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLastLongitude());
        }
        if (entity.getLastSpeed() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLastSpeed());
        }
        if (entity.getLastZaman() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLastZaman());
        }
        if (entity.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getName());
        }
        if (entity.getPassword2() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPassword2());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPhone());
        }
        // remainDays is the second nullable numeric field, next to active at position 3. Both are
        // boxed Integers, so NULL is kept rather than turned into a number.
        if (entity.getRemainDays() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getRemainDays());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUserName());
        }
        statement.bindLong(21, entity.getValidAndroidCount());
        statement.bindLong(22, entity.getValidDeviceCount());
        statement.bindLong(23, entity.getValidTrip());
        // isDefault is written as whatever the entity holds. Inserting or replacing a row with 1
        // here does not clear the flag on other rows; only setDefault rewrites the flag
        // table-wide.
        statement.bindLong(24, entity.isDefault());
      }
    };
    this.__updateAdapterOfDeviceInfo = new EntityDeletionOrUpdateAdapter<DeviceInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all 24 columns, including imei itself, on the row whose imei equals the 25th
        // parameter. OR ABORT makes a constraint conflict fail the statement and roll back its own
        // changes.
        return "UPDATE OR ABORT `device_info` SET `imei` = ?,`accessId` = ?,`active` = ?,`currentDate` = ?,`defaultDeviceId` = ?,`deviceName` = ?,`devicePass` = ?,`expireDate` = ?,`gpsType` = ?,`lastAcc` = ?,`lastAngle` = ?,`lastLatitude` = ?,`lastLongitude` = ?,`lastSpeed` = ?,`lastZaman` = ?,`name` = ?,`password2` = ?,`phone` = ?,`remainDays` = ?,`userName` = ?,`validAndroidCount` = ?,`validDeviceCount` = ?,`validTrip` = ?,`isDefault` = ? WHERE `imei` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DeviceInfo entity) {
        // Positions 1 to 24 follow the same order as the SET list, which matches the insert
        // adapter one for one. Position 25 is bound separately after them.
        if (entity.getImei() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getImei());
        }
        statement.bindLong(2, entity.getAccessId());
        if (entity.getActive() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getActive());
        }
        if (entity.getCurrentDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCurrentDate());
        }
        statement.bindLong(5, entity.getDefaultDeviceId());
        if (entity.getDeviceName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceName());
        }
        if (entity.getDevicePass() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDevicePass());
        }
        if (entity.getExpireDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getExpireDate());
        }
        if (entity.getGpsType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getGpsType());
        }
        statement.bindLong(10, entity.getLastAcc());
        statement.bindLong(11, entity.getLastAngle());
        if (entity.getLastLatitude() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLastLatitude());
        }
        if (entity.getLastLongitude() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLastLongitude());
        }
        if (entity.getLastSpeed() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLastSpeed());
        }
        if (entity.getLastZaman() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLastZaman());
        }
        if (entity.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getName());
        }
        if (entity.getPassword2() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPassword2());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPhone());
        }
        if (entity.getRemainDays() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getRemainDays());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUserName());
        }
        statement.bindLong(21, entity.getValidAndroidCount());
        statement.bindLong(22, entity.getValidDeviceCount());
        statement.bindLong(23, entity.getValidTrip());
        statement.bindLong(24, entity.isDefault());
        // The 25th value is the entity's own imei, used as the WHERE key. A null imei makes the
        // WHERE read imei = NULL, which SQL never treats as true, so no row is updated and no
        // error is raised.
        if (entity.getImei() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getImei());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every device row is removed. The device_settings rows are not
        // touched by this statement.
        final String _query = "DELETE FROM device_info";
        return _query;
      }
    };
    this.__preparedStmtOfSetDefault = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row is rewritten: a row whose imei equals the parameter gets 1 and every other row
        // gets 0. Example: if A, B and C hold 0, 1 and 0, then setDefault("C") leaves 0, 0 and 1.
        // If no row matches, or the parameter is NULL (a CASE WHEN never matches NULL), every row
        // ends up with 0.
        final String _query = "UPDATE device_info SET isDefault = CASE imei WHEN ? THEN 1 ELSE 0 END";
        return _query;
      }
    };
  }

  // Suspend function as seen from Java: it takes a Continuation and returns Object.
  // CoroutinesRoom.execute with true runs the Callable on the database's transaction executor and
  // resumes the caller with Unit.
  @Override
  public Object insert(final DeviceInfo deviceInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // begin, mark successful, end is the transaction order used by every write here. If the
        // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the work
        // back.
        __db.beginTransaction();
        try {
          // Goes through the INSERT OR REPLACE adapter, so inserting an imei that already exists
          // replaces that row rather than failing.
          __insertionAdapterOfDeviceInfo.insert(deviceInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure. Leaving it out would leave the transaction open on
          // the connection.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list inside one transaction. If any element fails, the rows inserted before
  // it are rolled back too; an empty list commits an empty transaction.
  @Override
  public Object insertAll(final List<DeviceInfo> deviceList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceInfo.insert(deviceList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates the stored row that has the same imei as deviceInfo. If no such row exists, nothing
  // changes and the method still completes normally.
  @Override
  public Object update(final DeviceInfo deviceInfo, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE; the affected-row count it returns is
          // discarded here.
          __updateAdapterOfDeviceInfo.handle(deviceInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties device_info in a single transaction on the transaction executor.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction begins and given back in the
        // finally block. Every acquire is therefore matched by a release even if the DELETE
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released only after endTransaction, so the statement is not handed to another caller
          // while this transaction is still open.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Makes imei the only default device by rewriting isDefault for the whole table in one statement
  // and one transaction.
  @Override
  public Object setDefault(final String imei, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefault.acquire();
        int _argIndex = 1;
        // Position 1 is the only placeholder, in the CASE. A null imei is bound as NULL, which
        // clears the flag on every row.
        if (imei == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, imei);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetDefault.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspend read of every device row, in whatever order SQLite returns them. It yields an empty
  // list when the table is empty and never returns null.
  @Override
  public Object getDevices(final Continuation<? super List<DeviceInfo>> $completion) {
    final String _sql = "SELECT * FROM device_info";
    // Takes a pooled query object with zero bind arguments. It is released in the finally block of
    // call, so the Callable is meant to run only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read outside any transaction. Unlike the writes, it is not forced onto
    // the transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DeviceInfo>>() {
      @Override
      @NonNull
      public List<DeviceInfo> call() throws Exception {
        // The false argument asks for the cursor as-is, without the in-memory copy used by the
        // relation queries further down.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop. getColumnIndexOrThrow
          // fails fast with an exception if a column is missing, rather than reading the wrong
          // slot.
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
          final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
          final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
          final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
          final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
          final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
          final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
          final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
          final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          // getCount presizes the list to the number of rows, so adding one item per row never
          // grows the backing array.
          final List<DeviceInfo> _result = new ArrayList<DeviceInfo>(_cursor.getCount());
          // moveToNext starts from position -1 on a fresh cursor. The first call lands on row 0
          // and the last call returns false to end the loop.
          while (_cursor.moveToNext()) {
            final DeviceInfo _item;
            final String _tmpImei;
            // Nullable columns are tested with isNull first so that a stored NULL becomes a Java
            // null instead of a converted value.
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpAccessId;
            // Columns that map to primitive ints are read with getInt and no null test, so
            // DeviceInfo always receives a plain int for them.
            _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCurrentDate;
            if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
              _tmpCurrentDate = null;
            } else {
              _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
            }
            final int _tmpDefaultDeviceId;
            _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDevicePass;
            if (_cursor.isNull(_cursorIndexOfDevicePass)) {
              _tmpDevicePass = null;
            } else {
              _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
            }
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            final String _tmpGpsType;
            if (_cursor.isNull(_cursorIndexOfGpsType)) {
              _tmpGpsType = null;
            } else {
              _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
            }
            final int _tmpLastAcc;
            _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
            final int _tmpLastAngle;
            _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
            final String _tmpLastLatitude;
            if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
              _tmpLastLatitude = null;
            } else {
              _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
            }
            final String _tmpLastLongitude;
            if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
              _tmpLastLongitude = null;
            } else {
              _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
            }
            final String _tmpLastSpeed;
            if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
              _tmpLastSpeed = null;
            } else {
              _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
            }
            final String _tmpLastZaman;
            if (_cursor.isNull(_cursorIndexOfLastZaman)) {
              _tmpLastZaman = null;
            } else {
              _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Integer _tmpRemainDays;
            if (_cursor.isNull(_cursorIndexOfRemainDays)) {
              _tmpRemainDays = null;
            } else {
              _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final int _tmpValidAndroidCount;
            _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
            final int _tmpValidDeviceCount;
            _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
            final int _tmpValidTrip;
            _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            // Arguments follow the constructor's parameter order, which matches the column order
            // used by the write statements. The password2 column arrives through the local named
            // _tmpPassword.
            _item = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the pooled query is then returned. This happens even
          // when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns LiveData holding every device row. The Callable runs again each time device_info is
  // invalidated while the LiveData has observers.
  @Override
  public LiveData<List<DeviceInfo>> getLiveDevices() {
    final String _sql = "SELECT * FROM device_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only device_info. The false flag runs each refresh outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_info"}, false, new Callable<List<DeviceInfo>>() {
      @Override
      @Nullable
      public List<DeviceInfo> call() throws Exception {
        // Each refresh reuses the same RoomSQLiteQuery, which is why it is not released inside
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
          final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
          final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
          final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
          final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
          final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
          final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
          final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
          final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final List<DeviceInfo> _result = new ArrayList<DeviceInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceInfo _item;
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpAccessId;
            _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCurrentDate;
            if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
              _tmpCurrentDate = null;
            } else {
              _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
            }
            final int _tmpDefaultDeviceId;
            _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDevicePass;
            if (_cursor.isNull(_cursorIndexOfDevicePass)) {
              _tmpDevicePass = null;
            } else {
              _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
            }
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            final String _tmpGpsType;
            if (_cursor.isNull(_cursorIndexOfGpsType)) {
              _tmpGpsType = null;
            } else {
              _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
            }
            final int _tmpLastAcc;
            _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
            final int _tmpLastAngle;
            _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
            final String _tmpLastLatitude;
            if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
              _tmpLastLatitude = null;
            } else {
              _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
            }
            final String _tmpLastLongitude;
            if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
              _tmpLastLongitude = null;
            } else {
              _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
            }
            final String _tmpLastSpeed;
            if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
              _tmpLastSpeed = null;
            } else {
              _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
            }
            final String _tmpLastZaman;
            if (_cursor.isNull(_cursorIndexOfLastZaman)) {
              _tmpLastZaman = null;
            } else {
              _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Integer _tmpRemainDays;
            if (_cursor.isNull(_cursorIndexOfRemainDays)) {
              _tmpRemainDays = null;
            } else {
              _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final int _tmpValidAndroidCount;
            _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
            final int _tmpValidDeviceCount;
            _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
            final int _tmpValidTrip;
            _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _item = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query lives as long as the Callable. It is given back only when the Callable
      // itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and row mapping as getLiveDevices. It is a second LiveData on all of device_info,
  // and each instance refreshes independently.
  @Override
  public LiveData<List<DeviceInfo>> getDevicesLive() {
    final String _sql = "SELECT * FROM device_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation of device_info triggers a fresh run of the whole SELECT, which produces a new
    // list rather than changing the old one.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_info"}, false, new Callable<List<DeviceInfo>>() {
      @Override
      @Nullable
      public List<DeviceInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
          final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
          final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
          final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
          final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
          final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
          final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
          final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
          final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final List<DeviceInfo> _result = new ArrayList<DeviceInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceInfo _item;
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpAccessId;
            _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCurrentDate;
            if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
              _tmpCurrentDate = null;
            } else {
              _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
            }
            final int _tmpDefaultDeviceId;
            _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDevicePass;
            if (_cursor.isNull(_cursorIndexOfDevicePass)) {
              _tmpDevicePass = null;
            } else {
              _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
            }
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            final String _tmpGpsType;
            if (_cursor.isNull(_cursorIndexOfGpsType)) {
              _tmpGpsType = null;
            } else {
              _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
            }
            final int _tmpLastAcc;
            _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
            final int _tmpLastAngle;
            _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
            final String _tmpLastLatitude;
            if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
              _tmpLastLatitude = null;
            } else {
              _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
            }
            final String _tmpLastLongitude;
            if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
              _tmpLastLongitude = null;
            } else {
              _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
            }
            final String _tmpLastSpeed;
            if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
              _tmpLastSpeed = null;
            } else {
              _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
            }
            final String _tmpLastZaman;
            if (_cursor.isNull(_cursorIndexOfLastZaman)) {
              _tmpLastZaman = null;
            } else {
              _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Integer _tmpRemainDays;
            if (_cursor.isNull(_cursorIndexOfRemainDays)) {
              _tmpRemainDays = null;
            } else {
              _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final int _tmpValidAndroidCount;
            _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
            final int _tmpValidDeviceCount;
            _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
            final int _tmpValidTrip;
            _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _item = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches the row or rows flagged isDefault = 1 and emits null when none exists, for example
  // after setDefault was given an imei that matches no row.
  @Override
  public LiveData<DeviceInfo> getDefaultDeviceLive() {
    final String _sql = "SELECT * FROM device_info WHERE isDefault = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_info"}, false, new Callable<DeviceInfo>() {
      @Override
      @Nullable
      public DeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
          final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
          final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
          final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
          final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
          final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
          final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
          final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
          final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final DeviceInfo _result;
          // Only the first matching row is mapped. If several rows carry isDefault = 1, for
          // instance after inserts that set the flag, the one returned depends on SQLite's row
          // order.
          if (_cursor.moveToFirst()) {
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpAccessId;
            _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCurrentDate;
            if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
              _tmpCurrentDate = null;
            } else {
              _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
            }
            final int _tmpDefaultDeviceId;
            _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDevicePass;
            if (_cursor.isNull(_cursorIndexOfDevicePass)) {
              _tmpDevicePass = null;
            } else {
              _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
            }
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            final String _tmpGpsType;
            if (_cursor.isNull(_cursorIndexOfGpsType)) {
              _tmpGpsType = null;
            } else {
              _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
            }
            final int _tmpLastAcc;
            _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
            final int _tmpLastAngle;
            _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
            final String _tmpLastLatitude;
            if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
              _tmpLastLatitude = null;
            } else {
              _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
            }
            final String _tmpLastLongitude;
            if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
              _tmpLastLongitude = null;
            } else {
              _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
            }
            final String _tmpLastSpeed;
            if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
              _tmpLastSpeed = null;
            } else {
              _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
            }
            final String _tmpLastZaman;
            if (_cursor.isNull(_cursorIndexOfLastZaman)) {
              _tmpLastZaman = null;
            } else {
              _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Integer _tmpRemainDays;
            if (_cursor.isNull(_cursorIndexOfRemainDays)) {
              _tmpRemainDays = null;
            } else {
              _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final int _tmpValidAndroidCount;
            _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
            final int _tmpValidDeviceCount;
            _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
            final int _tmpValidTrip;
            _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _result = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
          } else {
            // An empty result leaves the LiveData value as null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of getDefaultDeviceLive. It runs on the calling thread and returns the first
  // flagged row or null.
  @Override
  public DeviceInfo getDefaultDevice() {
    final String _sql = "SELECT * FROM device_info WHERE isDefault = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query on a thread that is inside a suspending
    // transaction. It throws in that case.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
      final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
      final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
      final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
      final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
      final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
      final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
      final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
      final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
      final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final DeviceInfo _result;
      if (_cursor.moveToFirst()) {
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final int _tmpAccessId;
        _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        final String _tmpCurrentDate;
        if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
          _tmpCurrentDate = null;
        } else {
          _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        }
        final int _tmpDefaultDeviceId;
        _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDevicePass;
        if (_cursor.isNull(_cursorIndexOfDevicePass)) {
          _tmpDevicePass = null;
        } else {
          _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
        }
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        final String _tmpGpsType;
        if (_cursor.isNull(_cursorIndexOfGpsType)) {
          _tmpGpsType = null;
        } else {
          _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
        }
        final int _tmpLastAcc;
        _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
        final int _tmpLastAngle;
        _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
        final String _tmpLastLatitude;
        if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
          _tmpLastLatitude = null;
        } else {
          _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
        }
        final String _tmpLastLongitude;
        if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
          _tmpLastLongitude = null;
        } else {
          _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
        }
        final String _tmpLastSpeed;
        if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
          _tmpLastSpeed = null;
        } else {
          _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
        }
        final String _tmpLastZaman;
        if (_cursor.isNull(_cursorIndexOfLastZaman)) {
          _tmpLastZaman = null;
        } else {
          _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final Integer _tmpRemainDays;
        if (_cursor.isNull(_cursorIndexOfRemainDays)) {
          _tmpRemainDays = null;
        } else {
          _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmpValidAndroidCount;
        _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
        final int _tmpValidDeviceCount;
        _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
        final int _tmpValidTrip;
        _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _result = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variants, the statement is released right after the single run,
      // because it is never reused.
      _statement.release();
    }
  }

  // Emits the default device together with its device_settings row. It refreshes when either table
  // changes, so a settings edit alone also triggers a new value.
  @Override
  public LiveData<DeviceAndSetting> getCurDeviceWithSettingLive() {
    final String _sql = "SELECT * FROM device_info WHERE isDefault = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both table names are registered so that invalidations in either table rerun the Callable.
    // true runs the Callable in a transaction, which the Callable also opens itself.
    return __db.getInvalidationTracker().createLiveData(new String[] {"device_settings",
        "device_info"}, true, new Callable<DeviceAndSetting>() {
      @Override
      @Nullable
      public DeviceAndSetting call() throws Exception {
        // The device read and the settings lookup share one transaction, so both see the same
        // database state.
        __db.beginTransaction();
        try {
          // true lets DBUtil.query return a copied cursor. The cursor is walked twice below: once
          // for keys and once for rows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
            final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
            final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
            final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
            final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
            final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
            final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
            final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
            final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
            final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
            final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
            final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
            final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            // Maps imei to DeviceSetting. It starts with null values and is filled in by the fetch
            // helper.
            final ArrayMap<String, DeviceSetting> _collectionDeviceSettings = new ArrayMap<String, DeviceSetting>();
            while (_cursor.moveToNext()) {
              // First pass: every row's imei becomes a key. Duplicate imeis collapse into one key,
              // so each settings row is fetched once.
              final String _tmpKey = _cursor.getString(_cursorIndexOfImei);
              _collectionDeviceSettings.put(_tmpKey, null);
            }
            // Moves back to before the first row so that the second pass starts from row 0.
            _cursor.moveToPosition(-1);
            // Fills the map in place. A key with no settings row keeps its null value.
            __fetchRelationshipdeviceSettingsAscomDraretorRemoteDataLocalDatabaseEntitiesDeviceSetting(_collectionDeviceSettings);
            final DeviceAndSetting _result;
            // Only the first default row becomes the result. The keys collected from any other
            // rows are fetched but not used here.
            if (_cursor.moveToFirst()) {
              final DeviceInfo _tmpDeviceInfo;
              final boolean _tmp;
              // The DeviceInfo side is null only if all 24 columns are NULL. The && chain stops at
              // the first non-null column, so for a row with a stored imei only one isNull call
              // runs before the device is built.
              _tmp = _cursor.isNull(_cursorIndexOfImei) && _cursor.isNull(_cursorIndexOfAccessId) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfCurrentDate) && _cursor.isNull(_cursorIndexOfDefaultDeviceId) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDevicePass) && _cursor.isNull(_cursorIndexOfExpireDate) && _cursor.isNull(_cursorIndexOfGpsType) && _cursor.isNull(_cursorIndexOfLastAcc) && _cursor.isNull(_cursorIndexOfLastAngle) && _cursor.isNull(_cursorIndexOfLastLatitude) && _cursor.isNull(_cursorIndexOfLastLongitude) && _cursor.isNull(_cursorIndexOfLastSpeed) && _cursor.isNull(_cursorIndexOfLastZaman) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfRemainDays) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfValidAndroidCount) && _cursor.isNull(_cursorIndexOfValidDeviceCount) && _cursor.isNull(_cursorIndexOfValidTrip) && _cursor.isNull(_cursorIndexOfIsDefault);
              if (_tmp) {
                _tmpDeviceInfo = null;
              } else {
                final String _tmpImei;
                if (_cursor.isNull(_cursorIndexOfImei)) {
                  _tmpImei = null;
                } else {
                  _tmpImei = _cursor.getString(_cursorIndexOfImei);
                }
                final int _tmpAccessId;
                _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
                final Integer _tmpActive;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                  _tmpActive = null;
                } else {
                  _tmpActive = _cursor.getInt(_cursorIndexOfActive);
                }
                final String _tmpCurrentDate;
                if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
                  _tmpCurrentDate = null;
                } else {
                  _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
                }
                final int _tmpDefaultDeviceId;
                _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                  _tmpDeviceName = null;
                } else {
                  _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpDevicePass;
                if (_cursor.isNull(_cursorIndexOfDevicePass)) {
                  _tmpDevicePass = null;
                } else {
                  _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
                }
                final String _tmpExpireDate;
                if (_cursor.isNull(_cursorIndexOfExpireDate)) {
                  _tmpExpireDate = null;
                } else {
                  _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
                }
                final String _tmpGpsType;
                if (_cursor.isNull(_cursorIndexOfGpsType)) {
                  _tmpGpsType = null;
                } else {
                  _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
                }
                final int _tmpLastAcc;
                _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
                final int _tmpLastAngle;
                _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
                final String _tmpLastLatitude;
                if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
                  _tmpLastLatitude = null;
                } else {
                  _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
                }
                final String _tmpLastLongitude;
                if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
                  _tmpLastLongitude = null;
                } else {
                  _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
                }
                final String _tmpLastSpeed;
                if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
                  _tmpLastSpeed = null;
                } else {
                  _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
                }
                final String _tmpLastZaman;
                if (_cursor.isNull(_cursorIndexOfLastZaman)) {
                  _tmpLastZaman = null;
                } else {
                  _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                  _tmpPassword = null;
                } else {
                  _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                  _tmpPhone = null;
                } else {
                  _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                final Integer _tmpRemainDays;
                if (_cursor.isNull(_cursorIndexOfRemainDays)) {
                  _tmpRemainDays = null;
                } else {
                  _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
                }
                final String _tmpUserName;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                  _tmpUserName = null;
                } else {
                  _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                final int _tmpValidAndroidCount;
                _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
                final int _tmpValidDeviceCount;
                _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
                final int _tmpValidTrip;
                _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
                final int _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpDeviceInfo = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
              }
              // Looks up by the row's imei. If no settings row was found, the pair carries a null
              // DeviceSetting next to a non-null device.
              final DeviceSetting _tmpDeviceSetting = _collectionDeviceSettings.get(_cursor.getString(_cursorIndexOfImei));
              _result = new DeviceAndSetting(_tmpDeviceInfo,_tmpDeviceSetting);
            } else {
              _result = null;
            }
            // Marked successful only after the whole mapping finishes. An exception in mapping
            // rolls back the read transaction instead.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Same rule as the other LiveData queries: the reused statement is released only when the
      // Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend read that pairs every device with its settings. It returns one DeviceAndSetting per
  // device row, or an empty list when the table is empty.
  @Override
  public Object getDevicesWithSetting(final Continuation<? super List<DeviceAndSetting>> $completion) {
    final String _sql = "SELECT * FROM device_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true sends the work to the transaction executor, which fits the explicit begin/end inside
    // call.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<DeviceAndSetting>>() {
      @Override
      @NonNull
      public List<DeviceAndSetting> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
            final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
            final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
            final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
            final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
            final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
            final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
            final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
            final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
            final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
            final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
            final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
            final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
            // One map serves all rows. Keys are unique imeis, so two device rows with the same
            // imei would share one settings lookup.
            final ArrayMap<String, DeviceSetting> _collectionDeviceSettings = new ArrayMap<String, DeviceSetting>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfImei);
              _collectionDeviceSettings.put(_tmpKey, null);
            }
            // Without this rewind, the following moveToNext would start past the last row and the
            // returned list would be empty.
            _cursor.moveToPosition(-1);
            // One batched settings query, or several when there are more than 999 keys, instead of
            // one query per device.
            __fetchRelationshipdeviceSettingsAscomDraretorRemoteDataLocalDatabaseEntitiesDeviceSetting(_collectionDeviceSettings);
            final List<DeviceAndSetting> _result = new ArrayList<DeviceAndSetting>(_cursor.getCount());
            // Second pass over the same rows, now building each pair.
            while (_cursor.moveToNext()) {
              final DeviceAndSetting _item;
              final DeviceInfo _tmpDeviceInfo;
              final boolean _tmp;
              // Same all-columns-NULL test as the single-device variant. A stored row with any
              // non-null column always gets a DeviceInfo.
              _tmp = _cursor.isNull(_cursorIndexOfImei) && _cursor.isNull(_cursorIndexOfAccessId) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfCurrentDate) && _cursor.isNull(_cursorIndexOfDefaultDeviceId) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDevicePass) && _cursor.isNull(_cursorIndexOfExpireDate) && _cursor.isNull(_cursorIndexOfGpsType) && _cursor.isNull(_cursorIndexOfLastAcc) && _cursor.isNull(_cursorIndexOfLastAngle) && _cursor.isNull(_cursorIndexOfLastLatitude) && _cursor.isNull(_cursorIndexOfLastLongitude) && _cursor.isNull(_cursorIndexOfLastSpeed) && _cursor.isNull(_cursorIndexOfLastZaman) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfRemainDays) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfValidAndroidCount) && _cursor.isNull(_cursorIndexOfValidDeviceCount) && _cursor.isNull(_cursorIndexOfValidTrip) && _cursor.isNull(_cursorIndexOfIsDefault);
              if (_tmp) {
                _tmpDeviceInfo = null;
              } else {
                final String _tmpImei;
                if (_cursor.isNull(_cursorIndexOfImei)) {
                  _tmpImei = null;
                } else {
                  _tmpImei = _cursor.getString(_cursorIndexOfImei);
                }
                final int _tmpAccessId;
                _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
                final Integer _tmpActive;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                  _tmpActive = null;
                } else {
                  _tmpActive = _cursor.getInt(_cursorIndexOfActive);
                }
                final String _tmpCurrentDate;
                if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
                  _tmpCurrentDate = null;
                } else {
                  _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
                }
                final int _tmpDefaultDeviceId;
                _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                  _tmpDeviceName = null;
                } else {
                  _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpDevicePass;
                if (_cursor.isNull(_cursorIndexOfDevicePass)) {
                  _tmpDevicePass = null;
                } else {
                  _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
                }
                final String _tmpExpireDate;
                if (_cursor.isNull(_cursorIndexOfExpireDate)) {
                  _tmpExpireDate = null;
                } else {
                  _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
                }
                final String _tmpGpsType;
                if (_cursor.isNull(_cursorIndexOfGpsType)) {
                  _tmpGpsType = null;
                } else {
                  _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
                }
                final int _tmpLastAcc;
                _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
                final int _tmpLastAngle;
                _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
                final String _tmpLastLatitude;
                if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
                  _tmpLastLatitude = null;
                } else {
                  _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
                }
                final String _tmpLastLongitude;
                if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
                  _tmpLastLongitude = null;
                } else {
                  _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
                }
                final String _tmpLastSpeed;
                if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
                  _tmpLastSpeed = null;
                } else {
                  _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
                }
                final String _tmpLastZaman;
                if (_cursor.isNull(_cursorIndexOfLastZaman)) {
                  _tmpLastZaman = null;
                } else {
                  _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                  _tmpPassword = null;
                } else {
                  _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                  _tmpPhone = null;
                } else {
                  _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                final Integer _tmpRemainDays;
                if (_cursor.isNull(_cursorIndexOfRemainDays)) {
                  _tmpRemainDays = null;
                } else {
                  _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
                }
                final String _tmpUserName;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                  _tmpUserName = null;
                } else {
                  _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }
                final int _tmpValidAndroidCount;
                _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
                final int _tmpValidDeviceCount;
                _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
                final int _tmpValidTrip;
                _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
                final int _tmpIsDefault;
                _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpDeviceInfo = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
              }
              // An imei absent from device_settings gives null here. The device is still included
              // in the list.
              final DeviceSetting _tmpDeviceSetting = _collectionDeviceSettings.get(_cursor.getString(_cursorIndexOfImei));
              _item = new DeviceAndSetting(_tmpDeviceInfo,_tmpDeviceSetting);
              _result.add(_item);
            }
            // Called before the cursor is closed and the transaction ended. Both still happen in
            // the finally blocks that follow.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released inside call, so this Callable is meant for a single run, unlike the
            // LiveData queries.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend read of the phone column of every row, in table order. Duplicates and NULLs are kept,
  // so the list size always equals the row count.
  @Override
  public Object getDevicesPhoneList(final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT phone FROM device_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Column 0 is phone, the only selected column. A NULL phone becomes a null entry
            // rather than being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspend lookup of the first device whose phone equals phoneNo exactly. It returns null when
  // none matches.
  @Override
  public Object getDeviceByPhone(final String phoneNo,
      final Continuation<? super DeviceInfo> $completion) {
    final String _sql = "SELECT * FROM device_info WHERE phone = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phoneNo binds NULL, and phone = NULL is never true in SQL, so the result is always
    // null.
    if (phoneNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNo);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceInfo>() {
      @Override
      @Nullable
      public DeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
          final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
          final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
          final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
          final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
          final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
          final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
          final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
          final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
          final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final DeviceInfo _result;
          // If several devices share the phone number, only the first row returned by SQLite is
          // mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final int _tmpAccessId;
            _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            final String _tmpCurrentDate;
            if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
              _tmpCurrentDate = null;
            } else {
              _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
            }
            final int _tmpDefaultDeviceId;
            _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpDevicePass;
            if (_cursor.isNull(_cursorIndexOfDevicePass)) {
              _tmpDevicePass = null;
            } else {
              _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
            }
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            final String _tmpGpsType;
            if (_cursor.isNull(_cursorIndexOfGpsType)) {
              _tmpGpsType = null;
            } else {
              _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
            }
            final int _tmpLastAcc;
            _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
            final int _tmpLastAngle;
            _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
            final String _tmpLastLatitude;
            if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
              _tmpLastLatitude = null;
            } else {
              _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
            }
            final String _tmpLastLongitude;
            if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
              _tmpLastLongitude = null;
            } else {
              _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
            }
            final String _tmpLastSpeed;
            if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
              _tmpLastSpeed = null;
            } else {
              _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
            }
            final String _tmpLastZaman;
            if (_cursor.isNull(_cursorIndexOfLastZaman)) {
              _tmpLastZaman = null;
            } else {
              _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Integer _tmpRemainDays;
            if (_cursor.isNull(_cursorIndexOfRemainDays)) {
              _tmpRemainDays = null;
            } else {
              _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final int _tmpValidAndroidCount;
            _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
            final int _tmpValidDeviceCount;
            _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
            final int _tmpValidTrip;
            _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _result = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspend count of device rows. Example: with three rows stored, the cursor holds one row whose
  // column 0 is 3, and the method returns 3.
  @Override
  public Object getDeviceCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM device_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-NULL row, so in practice the value comes from
          // this branch.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking read of the devices whose settings have autoActiveAlarm = 1. A device with no
  // settings row is left out.
  @Override
  public List<DeviceInfo> getAutoAlertDeviceList() {
    // The subquery selects imeis from device_settings. The IN test then keeps each device row at
    // most once, even if several settings rows share its imei.
    final String _sql = "SELECT * FROM device_info WHERE imei IN(SELECT imei FROM device_settings WHERE autoActiveAlarm = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like getDefaultDevice, this refuses to block inside a suspending transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfAccessId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessId");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
      final int _cursorIndexOfDefaultDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDeviceId");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDevicePass = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePass");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfGpsType = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsType");
      final int _cursorIndexOfLastAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAcc");
      final int _cursorIndexOfLastAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAngle");
      final int _cursorIndexOfLastLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLatitude");
      final int _cursorIndexOfLastLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLongitude");
      final int _cursorIndexOfLastSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpeed");
      final int _cursorIndexOfLastZaman = CursorUtil.getColumnIndexOrThrow(_cursor, "lastZaman");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password2");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDays");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfValidAndroidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validAndroidCount");
      final int _cursorIndexOfValidDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "validDeviceCount");
      final int _cursorIndexOfValidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "validTrip");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<DeviceInfo> _result = new ArrayList<DeviceInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceInfo _item;
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final int _tmpAccessId;
        _tmpAccessId = _cursor.getInt(_cursorIndexOfAccessId);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        final String _tmpCurrentDate;
        if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
          _tmpCurrentDate = null;
        } else {
          _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        }
        final int _tmpDefaultDeviceId;
        _tmpDefaultDeviceId = _cursor.getInt(_cursorIndexOfDefaultDeviceId);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpDevicePass;
        if (_cursor.isNull(_cursorIndexOfDevicePass)) {
          _tmpDevicePass = null;
        } else {
          _tmpDevicePass = _cursor.getString(_cursorIndexOfDevicePass);
        }
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        final String _tmpGpsType;
        if (_cursor.isNull(_cursorIndexOfGpsType)) {
          _tmpGpsType = null;
        } else {
          _tmpGpsType = _cursor.getString(_cursorIndexOfGpsType);
        }
        final int _tmpLastAcc;
        _tmpLastAcc = _cursor.getInt(_cursorIndexOfLastAcc);
        final int _tmpLastAngle;
        _tmpLastAngle = _cursor.getInt(_cursorIndexOfLastAngle);
        final String _tmpLastLatitude;
        if (_cursor.isNull(_cursorIndexOfLastLatitude)) {
          _tmpLastLatitude = null;
        } else {
          _tmpLastLatitude = _cursor.getString(_cursorIndexOfLastLatitude);
        }
        final String _tmpLastLongitude;
        if (_cursor.isNull(_cursorIndexOfLastLongitude)) {
          _tmpLastLongitude = null;
        } else {
          _tmpLastLongitude = _cursor.getString(_cursorIndexOfLastLongitude);
        }
        final String _tmpLastSpeed;
        if (_cursor.isNull(_cursorIndexOfLastSpeed)) {
          _tmpLastSpeed = null;
        } else {
          _tmpLastSpeed = _cursor.getString(_cursorIndexOfLastSpeed);
        }
        final String _tmpLastZaman;
        if (_cursor.isNull(_cursorIndexOfLastZaman)) {
          _tmpLastZaman = null;
        } else {
          _tmpLastZaman = _cursor.getString(_cursorIndexOfLastZaman);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final Integer _tmpRemainDays;
        if (_cursor.isNull(_cursorIndexOfRemainDays)) {
          _tmpRemainDays = null;
        } else {
          _tmpRemainDays = _cursor.getInt(_cursorIndexOfRemainDays);
        }
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmpValidAndroidCount;
        _tmpValidAndroidCount = _cursor.getInt(_cursorIndexOfValidAndroidCount);
        final int _tmpValidDeviceCount;
        _tmpValidDeviceCount = _cursor.getInt(_cursorIndexOfValidDeviceCount);
        final int _tmpValidTrip;
        _tmpValidTrip = _cursor.getInt(_cursorIndexOfValidTrip);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item = new DeviceInfo(_tmpImei,_tmpAccessId,_tmpActive,_tmpCurrentDate,_tmpDefaultDeviceId,_tmpDeviceName,_tmpDevicePass,_tmpExpireDate,_tmpGpsType,_tmpLastAcc,_tmpLastAngle,_tmpLastLatitude,_tmpLastLongitude,_tmpLastSpeed,_tmpLastZaman,_tmpName,_tmpPassword,_tmpPhone,_tmpRemainDays,_tmpUserName,_tmpValidAndroidCount,_tmpValidDeviceCount,_tmpValidTrip,_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The DAO declares no type converters. Every column maps directly to a String, int or Integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills _map with the DeviceSetting for each imei key by querying device_settings with an IN
  // list. It writes into the caller's map and returns nothing.
  private void __fetchRelationshipdeviceSettingsAscomDraretorRemoteDataLocalDatabaseEntitiesDeviceSetting(
      @NonNull final ArrayMap<String, DeviceSetting> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up. Returning early avoids building an IN () clause
    // with no values.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in batches of 999 keys to stay within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Example: 2100 keys are sent as sub-maps of 999, 999 and 102. Each sub-map goes through
      // this same method, which handles it in a single query because its size is not over 999.
      ArrayMap<String, DeviceSetting> _tmpInnerMap = new ArrayMap<String, DeviceSetting>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch of 999 is fetched at once. A new inner map is then started, so no batch
        // ever exceeds the limit.
        if (_tmpIndex == 999) {
          __fetchRelationshipdeviceSettingsAscomDraretorRemoteDataLocalDatabaseEntitiesDeviceSetting(_tmpInnerMap);
          // Copies the fetched settings from the batch back into the caller's map, replacing the
          // null placeholders for those keys.
          _map.putAll((Map<String, DeviceSetting>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DeviceSetting>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the leftover batch of fewer than 999 keys. When the total is an exact multiple of
      // 999, _tmpIndex is 0 here and this block is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipdeviceSettingsAscomDraretorRemoteDataLocalDatabaseEntitiesDeviceSetting(_tmpInnerMap);
        _map.putAll((Map<String, DeviceSetting>) _tmpInnerMap);
      }
      return;
    }
    // Selects the 13 settings columns in a fixed order, which the hard-coded indices below depend
    // on.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `imei`,`listenMode`,`activeAlarm`,`maxSpeed`,`sensLevel`,`tempSensLevel`,`alarmVolume`,`powerOn`,`tempPassword`,`tempSpeed`,`alarmSound`,`syncInterval`,`autoActiveAlarm` FROM `device_settings` WHERE `imei` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one ? per key, comma-separated. Example: three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count equals the key count, because the IN list holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the set's iteration order, starting at 1. A null key is bound as NULL and can
    // never match in an IN test.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block. This RoomSQLiteQuery is not released in this
    // method.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name so that a missing imei column ends the method with every value still
      // null, instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "imei");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 12 mirror the SELECT list above. Reordering those columns without changing
      // these values would read the wrong fields.
      final int _cursorIndexOfImei = 0;
      final int _cursorIndexOfListenMode = 1;
      final int _cursorIndexOfActiveAlarm = 2;
      final int _cursorIndexOfMaxSpeed = 3;
      final int _cursorIndexOfSensLevel = 4;
      final int _cursorIndexOfTempSensLevel = 5;
      final int _cursorIndexOfAlarmVolume = 6;
      final int _cursorIndexOfPowerOn = 7;
      final int _cursorIndexOfTempPassword = 8;
      final int _cursorIndexOfTempSpeed = 9;
      final int _cursorIndexOfAlarmSound = 10;
      final int _cursorIndexOfSyncInterval = 11;
      final int _cursorIndexOfAutoActiveAlarm = 12;
      while (_cursor.moveToNext()) {
        // The row's imei, read from the key column, is the map key that the callers look up later.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose imei was asked for are stored. If two settings rows share an imei, the
        // later one overwrites the earlier one.
        if (_map.containsKey(_tmpKey)) {
          final DeviceSetting _item_1;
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
          // Arguments follow the DeviceSetting constructor order. tempPassword, alarmSound and
          // syncInterval are the only nullable fields; the rest are read as plain ints.
          _item_1 = new DeviceSetting(_tmpImei,_tmpListenMode,_tmpActiveAlarm,_tmpMaxSpeed,_tmpSensLevel,_tmpTempSensLevel,_tmpAlarmVolume,_tmpPowerOn,_tmpTempPassword,_tmpTempSpeed,_tmpAlarmSound,_tmpSyncInterval,_tmpAutoActiveAlarm);
          // Replaces the null placeholder for this imei. Callers then read the value with get on
          // the same key.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the cursor even if building a DeviceSetting throws. Any entries already written
      // into the map stay there.
      _cursor.close();
    }
  }
}
