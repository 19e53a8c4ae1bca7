/*
 * Stores and reads DeviceAbility records in the device_ability table of a Room database. The
 * constructor builds a reusable insert adapter and a shared delete statement over one
 * RoomDatabase, and every method goes through that database. insertAll is a suspend call that
 * upserts a batch in one transaction. deleteAll and the three readers block the calling thread and
 * refuse to run inside a suspending transaction. The readers map each cursor row back to a
 * DeviceAbility column by column, with the Boolean remainSatatus stored as 1, 0 or NULL.
 */
package com.draretor.remote.data.local.database.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draretor.remote.data.local.database.entities.DeviceAbility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceAbilityDao_Impl implements DeviceAbilityDao {
  // Every statement, query and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every batch passed to insertAll.
  private final EntityInsertionAdapter<DeviceAbility> __insertionAdapterOfDeviceAbility;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Both helpers are built against the same database passed in here, so the inserts and deletes
  // they run share its connection handling and transactions.
  public DeviceAbilityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceAbility = new EntityInsertionAdapter<DeviceAbility>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row that clashes with an existing row on a primary or unique key replaces it instead
        // of failing. The eight columns here must stay in the same order as the bind indices 1 to
        // 8 below.
        return "INSERT OR REPLACE INTO `device_ability` (`id`,`ability_id`,`device_model`,`ability_groupid`,`ability_order`,`company_name`,`remainSatatus`,`ability_Type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DeviceAbility entity) {
        // Indices are 1-based, so id goes to the first placeholder and abilityId to the second.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAbilityId());
        // A null string is written as SQL NULL because bindString cannot take null.
        if (entity.getDeviceModel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeviceModel());
        }
        statement.bindLong(4, entity.getAbilityGroupId());
        statement.bindLong(5, entity.getAbilityOrder());
        if (entity.getCompanyName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCompanyName());
        }
        // remainSatatus is a three-state Boolean stored as an integer. For example, Boolean.TRUE
        // binds 1, Boolean.FALSE binds 0 and null binds NULL, which the readers turn back into the
        // same value.
        final Integer _tmp;
        if (entity.getRemainSatatus() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getRemainSatatus() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getAbilityType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAbilityType());
        }
      }
    };
    // The delete statement is compiled once and handed out through acquire and release, so
    // deleteAll does not re-prepare the SQL on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device_ability";
        return _query;
      }
    };
  }

  // The true argument asks Room to treat the work as a transaction, and the Callable also opens
  // its own transaction. The caller's coroutine suspends until the whole batch is written and then
  // gets Unit.
  @Override
  public Object insertAll(final List<DeviceAbility> abilityList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all-or-nothing. If any row fails to insert,
        // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
        // written.
        __db.beginTransaction();
        try {
          // An empty list writes nothing and still commits an empty transaction.
          __insertionAdapterOfDeviceAbility.insert(abilityList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocks the caller and removes every row in the table, with no filter.
  @Override
  public void deleteAll() {
    // Throws if called from inside a suspending transaction, where a blocking call could deadlock.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected row count returned here is ignored, so deleting from an empty table does
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, so it stays reusable even if the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row in no set order, because the query has no ORDER BY. An empty table gives an
  // empty list, not null.
  @Override
  public List<DeviceAbility> getDeviceAbility() {
    final String _sql = "SELECT * FROM device_ability";
    // The 0 means this query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument means the query runs with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // table no longer has a column of that name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAbilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_id");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfAbilityGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_groupid");
      final int _cursorIndexOfAbilityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_order");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfRemainSatatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainSatatus");
      final int _cursorIndexOfAbilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_Type");
      // The list is pre-sized to the cursor's row count, so it does not grow while rows are added.
      final List<DeviceAbility> _result = new ArrayList<DeviceAbility>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceAbility _item;
        final long _tmpId;
        // id is read as a long, while abilityId, groupId and order are read as int.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAbilityId;
        _tmpAbilityId = _cursor.getInt(_cursorIndexOfAbilityId);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final int _tmpAbilityGroupId;
        _tmpAbilityGroupId = _cursor.getInt(_cursorIndexOfAbilityGroupId);
        final int _tmpAbilityOrder;
        _tmpAbilityOrder = _cursor.getInt(_cursorIndexOfAbilityOrder);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final Boolean _tmpRemainSatatus;
        final Integer _tmp;
        // A NULL column gives a null Boolean. Any non-zero value gives true, so a stored 2 also
        // reads back as true, and only 0 gives false.
        if (_cursor.isNull(_cursorIndexOfRemainSatatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemainSatatus);
        }
        if (_tmp == null) {
          _tmpRemainSatatus = null;
        } else {
          _tmpRemainSatatus = _tmp != 0;
        }
        final String _tmpAbilityType;
        if (_cursor.isNull(_cursorIndexOfAbilityType)) {
          _tmpAbilityType = null;
        } else {
          _tmpAbilityType = _cursor.getString(_cursorIndexOfAbilityType);
        }
        // Arguments are passed in the same order the DeviceAbility constructor declares its
        // fields.
        _item = new DeviceAbility(_tmpId,_tmpAbilityId,_tmpDeviceModel,_tmpAbilityGroupId,_tmpAbilityOrder,_tmpCompanyName,_tmpRemainSatatus,_tmpAbilityType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on device_model only and maps rows the same way as getDeviceAbility.
  @Override
  public List<DeviceAbility> getAbilityList(final String deviceModel) {
    final String _sql = "SELECT * FROM device_ability WHERE device_model=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null deviceModel binds NULL, and device_model=NULL is never true in SQL. So null input
    // always returns an empty list rather than the rows whose model is NULL.
    if (deviceModel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceModel);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAbilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_id");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfAbilityGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_groupid");
      final int _cursorIndexOfAbilityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_order");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfRemainSatatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainSatatus");
      final int _cursorIndexOfAbilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_Type");
      // The result is empty, not null, when no row matches.
      final List<DeviceAbility> _result = new ArrayList<DeviceAbility>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceAbility _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAbilityId;
        _tmpAbilityId = _cursor.getInt(_cursorIndexOfAbilityId);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final int _tmpAbilityGroupId;
        _tmpAbilityGroupId = _cursor.getInt(_cursorIndexOfAbilityGroupId);
        final int _tmpAbilityOrder;
        _tmpAbilityOrder = _cursor.getInt(_cursorIndexOfAbilityOrder);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final Boolean _tmpRemainSatatus;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemainSatatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemainSatatus);
        }
        if (_tmp == null) {
          _tmpRemainSatatus = null;
        } else {
          _tmpRemainSatatus = _tmp != 0;
        }
        final String _tmpAbilityType;
        if (_cursor.isNull(_cursorIndexOfAbilityType)) {
          _tmpAbilityType = null;
        } else {
          _tmpAbilityType = _cursor.getString(_cursorIndexOfAbilityType);
        }
        _item = new DeviceAbility(_tmpId,_tmpAbilityId,_tmpDeviceModel,_tmpAbilityGroupId,_tmpAbilityOrder,_tmpCompanyName,_tmpRemainSatatus,_tmpAbilityType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Both conditions must hold, so a row is returned only when its model and its type both match.
  @Override
  public List<DeviceAbility> getAbilityList(final String deviceModel, final String abilityType) {
    final String _sql = "SELECT * FROM device_ability WHERE device_model=? AND ability_Type=?";
    // Two placeholders are reserved, filled in SQL order as model and then type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceModel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceModel);
    }
    // The index is set to 2 so that abilityType fills the second placeholder.
    _argIndex = 2;
    // As with deviceModel, a null abilityType binds NULL, which matches no row, so the method
    // returns an empty list.
    if (abilityType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, abilityType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAbilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_id");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfAbilityGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_groupid");
      final int _cursorIndexOfAbilityOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_order");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfRemainSatatus = CursorUtil.getColumnIndexOrThrow(_cursor, "remainSatatus");
      final int _cursorIndexOfAbilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_Type");
      final List<DeviceAbility> _result = new ArrayList<DeviceAbility>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceAbility _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAbilityId;
        _tmpAbilityId = _cursor.getInt(_cursorIndexOfAbilityId);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final int _tmpAbilityGroupId;
        _tmpAbilityGroupId = _cursor.getInt(_cursorIndexOfAbilityGroupId);
        final int _tmpAbilityOrder;
        _tmpAbilityOrder = _cursor.getInt(_cursorIndexOfAbilityOrder);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final Boolean _tmpRemainSatatus;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemainSatatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemainSatatus);
        }
        // The NULL, 0 or non-zero to Boolean mapping here is the same as in the other two readers.
        if (_tmp == null) {
          _tmpRemainSatatus = null;
        } else {
          _tmpRemainSatatus = _tmp != 0;
        }
        final String _tmpAbilityType;
        if (_cursor.isNull(_cursorIndexOfAbilityType)) {
          _tmpAbilityType = null;
        } else {
          _tmpAbilityType = _cursor.getString(_cursorIndexOfAbilityType);
        }
        _item = new DeviceAbility(_tmpId,_tmpAbilityId,_tmpDeviceModel,_tmpAbilityGroupId,_tmpAbilityOrder,_tmpCompanyName,_tmpRemainSatatus,_tmpAbilityType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because the one non-primitive field, the Boolean, is converted inline in
  // bind and in the readers, so no type converter has to be registered.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
