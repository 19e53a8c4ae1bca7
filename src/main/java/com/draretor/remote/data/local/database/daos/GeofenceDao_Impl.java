/*
 * Stores and reads GeofenceEntity rows through Room, running each write inside its own transaction
 * and rebuilding each read row into an entity column by column. The constructor builds two
 * insertion adapters that bind identically and differ only in their conflict clause, abort for
 * insert and replace for insertAll. It also builds three shared statements for the bulk delete,
 * the delete by id and the flag update, and each method acquires and releases one of them around a
 * single execution. The blocking reads bind their arguments to a pooled RoomSQLiteQuery, look up
 * column indexes by name, decode points through Converters and turn the showMap integer back into
 * a boolean. getLive instead hands its query to the invalidation tracker, which re-runs it when
 * the table changes, and keeps its bound statement until the callable is finalized.
 */
package com.draretor.remote.data.local.database.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draretor.remote.data.local.database.Converters;
import com.draretor.remote.data.local.database.entities.GeofenceEntity;
import com.draretor.remote.data.local.database.entities.GeofencePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of GeofenceDao over the geofence_table table, keyed on id. The DAO declares
 * no suspend methods, so every call except getLive blocks the calling thread. points is stored as
 * the JSON text Converters writes and is parsed back on every read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeofenceDao_Impl implements GeofenceDao {
  // The single database that every adapter, shared statement and query below runs against; the
  // transactions opened on it also cover the adapter and shared statement work.
  private final RoomDatabase __db;

  // Abort-on-conflict adapter, used only by insert.
  private final EntityInsertionAdapter<GeofenceEntity> __insertionAdapterOfGeofenceEntity;

  // Replace-on-conflict adapter, used only by insertAll. Its bind method is a copy of the one
  // above, so a column change has to be made in both.
  private final EntityInsertionAdapter<GeofenceEntity> __insertionAdapterOfGeofenceEntity_1;

  // Holder for the statement that clears the whole table. Room hands it out through acquire and
  // takes it back through release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShowMap;

  // The constructor only creates adapters and statement holders; none of the SQL strings is
  // executed here.
  public GeofenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeofenceEntity = new EntityInsertionAdapter<GeofenceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes an id that is already stored throw SQLiteConstraintException, and the
        // stored row stays as it was. The column order fixes the bind indexes 1 to 7 below.
        return "INSERT OR ABORT INTO `geofence_table` (`id`,`imei`,`name`,`username`,`typeId`,`points`,`showMap`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GeofenceEntity entity) {
        // The id is always bound explicitly, so whatever the entity holds, 0 included, becomes the
        // key; this statement never lets SQLite choose one.
        statement.bindLong(1, entity.getId());
        // Null text fields are bound as SQL NULL, not as an empty string, so a geofence with a
        // null imei never matches the "imei = ?" reads below.
        if (entity.getImei() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImei());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsername());
        }
        // typeId is an int, widened to long for bindLong.
        statement.bindLong(5, entity.getTypeId());
        // The point list goes in as JSON text. An empty list is stored as "[]", not as NULL.
        final String _tmp = Converters.fromPoints(entity.getPoints());
        // Column 6 gets NULL only when Converters returns null for the list, and the readers then
        // pass that null straight back to Converters.toPoints.
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // The flag is stored as 1 or 0.
        final int _tmp_1 = entity.getShowMap() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    // Same seven columns and the same bind indexes as the abort adapter; only the conflict clause
    // in the SQL differs.
    this.__insertionAdapterOfGeofenceEntity_1 = new EntityInsertionAdapter<GeofenceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes a stored row with the same id and writes the new one whole, showMap
        // included. Callers that want to keep the flag must copy it onto the entity first.
        return "INSERT OR REPLACE INTO `geofence_table` (`id`,`imei`,`name`,`username`,`typeId`,`points`,`showMap`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GeofenceEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getImei() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImei());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUsername());
        }
        statement.bindLong(5, entity.getTypeId());
        final String _tmp = Converters.fromPoints(entity.getPoints());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final int _tmp_1 = entity.getShowMap() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    // The delete and update statements are written without parameters or with "?" placeholders
    // that each method binds after acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so the geofences of every device are removed.
        final String _query = "DELETE FROM geofence_table";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bound by delete with the geofence id at index 1.
        final String _query = "DELETE FROM geofence_table WHERE id = ?";
        return _query;
      }
    };
    // Used only by updateShowMap, which binds both placeholders before executing.
    this.__preparedStmtOfUpdateShowMap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only showMap is written. The bind order is the flag first, then the id.
        final String _query = "UPDATE geofence_table SET showMap = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Blocking insert of one geofence. A duplicate id throws and nothing is written.
  @Override
  public void insert(final GeofenceEntity geofence) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // instead of going on.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached. An exception from the
    // adapter skips that call, and endTransaction then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeofenceEntity.insert(geofence);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is always closed even when the insert throws.
      __db.endTransaction();
    }
  }

  // Blocking insert of the whole list in one transaction. If any row throws, none of them is kept.
  @Override
  public void insertAll(final List<GeofenceEntity> geofenceList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the replace adapter, not the one insert uses, so a list entry whose id is already
      // stored overwrites that row instead of throwing. An empty list inserts nothing and commits
      // an empty transaction.
      __insertionAdapterOfGeofenceEntity_1.insert(geofenceList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the try, so the release in the outer finally always pairs with a statement
    // that was actually obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, and that count is dropped, so
        // callers cannot tell how many geofences went away.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The shared statement is handed back even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Removes one geofence by id. An id that is not stored changes nothing and raises no error.
  @Override
  public void delete(final long geofenceId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute, release pattern as deleteAll, with the id bound before the
    // transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, geofenceId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Writes the given flag as is. It does not toggle; LocalRepo passes the negated value.
  @Override
  public void updateShowMap(final long geofenceId, final boolean showMap) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowMap.acquire();
    int _argIndex = 1;
    // Encodes the flag the way the adapters do, true as 1 and false as 0, so after
    // updateShowMap(5, true) the row with id 5 is returned by getVisibleGeofenceList(true).
    final int _tmp = showMap ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The id goes to index 2 to match the WHERE placeholder; swapping the two indexes would write
    // the id into showMap and match on the flag.
    _stmt.bindLong(_argIndex, geofenceId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateShowMap.release(_stmt);
    }
  }

  // Geofences whose map flag equals isVisible, for every device. Returns an empty list, never
  // null, when none match.
  @Override
  public List<GeofenceEntity> getVisibleGeofenceList(final boolean isVisible) {
    // Filters only on showMap, so geofences of all devices are included.
    final String _sql = "SELECT * FROM geofence_table WHERE showMap = ?";
    // Pooled query sized for one argument; it goes back to the pool in the finally after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The Boolean is bound as 1 or 0, the same values the adapters store.
    final int _tmp = isVisible ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor, and the null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop, so the column order of SELECT
      // * does not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
      // Presized to the row count, so the list does not grow while it is being filled.
      final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GeofenceEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        // The stored JSON is parsed back into GeofencePoint items by Converters.
        final List<GeofencePoint> _tmpPoints;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPoints);
        }
        // The raw JSON text, or null for a NULL column, is handed to Converters, and whatever it
        // returns becomes the entity's point list.
        _tmpPoints = Converters.toPoints(_tmp_1);
        final boolean _tmpShowMap;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowMap);
        // Any nonzero integer reads as true, so only a stored 0 means hidden; a stored 1 gives
        // true.
        _tmpShowMap = _tmp_2 != 0;
        // The argument order has to match GeofenceEntity's constructor. Every value is read into a
        // local first so each nullable column can be checked on its own.
        _item = new GeofenceEntity(_tmpId,_tmpImei,_tmpName,_tmpUsername,_tmpTypeId,_tmpPoints,_tmpShowMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Number of geofences stored for one device. A null imei matches no row and gives 0.
  @Override
  public int getGeofenceCount(final String imei) {
    // COUNT(id) counts the rows of the given device that have a non-NULL id.
    final String _sql = "SELECT COUNT(id) FROM geofence_table WHERE imei = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always returns one row, so the 0 fallback is never reached in practice.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every stored geofence, in no defined order since the query has no ORDER BY.
  @Override
  public List<GeofenceEntity> getAllGeofence() {
    final String _sql = "SELECT * FROM geofence_table";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
      // Builds entities exactly as getVisibleGeofenceList does, and an empty table gives an empty
      // list.
      final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GeofenceEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final List<GeofencePoint> _tmpPoints;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPoints);
        }
        _tmpPoints = Converters.toPoints(_tmp);
        final boolean _tmpShowMap;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowMap);
        _tmpShowMap = _tmp_1 != 0;
        _item = new GeofenceEntity(_tmpId,_tmpImei,_tmpName,_tmpUsername,_tmpTypeId,_tmpPoints,_tmpShowMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of one device's geofences. It re-runs after any write to geofence_table, for
  // this device or another.
  @Override
  public LiveData<List<GeofenceEntity>> getLive(final String imei) {
    final String _sql = "SELECT * FROM geofence_table WHERE imei = ?";
    // Unlike the other reads, this statement is bound once here and kept for the whole life of the
    // LiveData, so every re-run filters on the imei passed to this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    // The tracker watches geofence_table, runs the callable when the LiveData is observed and
    // again after each change to that table. The false means it does not wrap the query in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"geofence_table"}, false, new Callable<List<GeofenceEntity>>() {
      @Override
      @Nullable
      public List<GeofenceEntity> call() throws Exception {
        // Each re-run opens a fresh cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
          final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final List<GeofencePoint> _tmpPoints;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPoints);
            }
            _tmpPoints = Converters.toPoints(_tmp);
            final boolean _tmpShowMap;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowMap);
            _tmpShowMap = _tmp_1 != 0;
            _item = new GeofenceEntity(_tmpId,_tmpImei,_tmpName,_tmpUsername,_tmpTypeId,_tmpPoints,_tmpShowMap);
            _result.add(_item);
          }
          // The new list becomes the next value that observers of the LiveData receive.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement has to outlive this call for later
          // re-runs.
          _cursor.close();
        }
      }

      // The bound statement serves every re-run, so it is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One geofence by id, or null when that id is not stored.
  @Override
  public GeofenceEntity getGeofence(final long geofenceId) {
    final String _sql = "SELECT * FROM geofence_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound at index 1, the only placeholder.
    _statement.bindLong(_argIndex, geofenceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShowMap = CursorUtil.getColumnIndexOrThrow(_cursor, "showMap");
      final GeofenceEntity _result;
      // Only the first row is read; since id is the key, no second row can match.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final List<GeofencePoint> _tmpPoints;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPoints);
        }
        _tmpPoints = Converters.toPoints(_tmp);
        final boolean _tmpShowMap;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowMap);
        _tmpShowMap = _tmp_1 != 0;
        _result = new GeofenceEntity(_tmpId,_tmpImei,_tmpName,_tmpUsername,_tmpTypeId,_tmpPoints,_tmpShowMap);
      } else {
        // An empty cursor gives null, so callers need a null check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Converters is a Kotlin object whose methods are called statically, so Room has no converter
  // instance to look up for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
