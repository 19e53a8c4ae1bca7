/*
 * Persists and queries the ability_commands table through Room. insertAll writes a batch in one
 * transaction, replacing rows with clashing keys, and deleteAll clears the table through a shared
 * prepared statement. The three getAbilityCommands overloads read synchronously on the calling
 * thread: one skips the sms, call and ring types, one takes a single ability id and a model plus
 * the 'all' rows, and one takes a list of ids with an exact model match. Each reader maps columns
 * by name, keeps SQL NULL as null in the nullable fields and returns an empty list when nothing
 * matches.
 */
package com.draretor.remote.data.local.database.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draretor.remote.data.local.database.entities.AbilityCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CommandDao_Impl implements CommandDao {
  private final RoomDatabase __db;

  /**
   * Reused for every batch; it binds id, ability id, model, type, body and order in column-list
   * order.
   */
  private final EntityInsertionAdapter<AbilityCommand> __insertionAdapterOfAbilityCommand;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbilityCommand = new EntityInsertionAdapter<AbilityCommand>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a re-sent command with an existing key overwrite the stored row instead
        // of aborting the batch.
        return "INSERT OR REPLACE INTO `ability_commands` (`id`,`command_abilityId`,`device_model`,`command_type`,`command_body`,`command_order`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbilityCommand value) {
        // id is a primitive long and always binds; the Integer fields bind NULL when absent
        // instead of unboxing, which would throw.
        stmt.bindLong(1, value.getId());
        if (value.getCommandAbilityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCommandAbilityId());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceModel());
        }
        if (value.getCommandType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommandType());
        }
        if (value.getCommandBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommandBody());
        }
        if (value.getCommandOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCommandOrder());
        }
      }
    };
    // SharedSQLiteStatement compiles the delete once and lends it to one caller at a time, making
    // a new statement if it is already in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ability_commands";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<AbilityCommand> abilityCommands,
      final Continuation<? super Unit> $completion) {
    // The whole list goes in one transaction, so a failure partway rolls back every row; an empty
    // list writes nothing and still returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbilityCommand.insert(abilityCommands);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    // Blocking call; Room rejects it from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back only after the transaction has ended, and even when the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AbilityCommand> getAbilityCommands() {
    // Rows with a null command_type are dropped too, since != against NULL is never true.
    final String _sql = "SELECT * FROM ability_commands WHERE command_type != 'sms' AND command_type != 'call' AND command_type != 'ring'";
    // The query has no placeholders, so the pooled statement gets zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommandAbilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_abilityId");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
      final int _cursorIndexOfCommandBody = CursorUtil.getColumnIndexOrThrow(_cursor, "command_body");
      final int _cursorIndexOfCommandOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "command_order");
      // Presized to the row count so the list does not regrow while it fills.
      final List<AbilityCommand> _result = new ArrayList<AbilityCommand>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AbilityCommand _item;
        final long _tmpId;
        // id is read as a long with no null check, matching its primitive field; the Integer
        // columns below check isNull first so NULL stays null instead of turning into 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpCommandAbilityId;
        if (_cursor.isNull(_cursorIndexOfCommandAbilityId)) {
          _tmpCommandAbilityId = null;
        } else {
          _tmpCommandAbilityId = _cursor.getInt(_cursorIndexOfCommandAbilityId);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpCommandType;
        if (_cursor.isNull(_cursorIndexOfCommandType)) {
          _tmpCommandType = null;
        } else {
          _tmpCommandType = _cursor.getString(_cursorIndexOfCommandType);
        }
        final String _tmpCommandBody;
        if (_cursor.isNull(_cursorIndexOfCommandBody)) {
          _tmpCommandBody = null;
        } else {
          _tmpCommandBody = _cursor.getString(_cursorIndexOfCommandBody);
        }
        final Integer _tmpCommandOrder;
        if (_cursor.isNull(_cursorIndexOfCommandOrder)) {
          _tmpCommandOrder = null;
        } else {
          _tmpCommandOrder = _cursor.getInt(_cursorIndexOfCommandOrder);
        }
        // Constructor argument order must track the column order used here: id, ability id, model,
        // type, body, order.
        _item = new AbilityCommand(_tmpId,_tmpCommandAbilityId,_tmpDeviceModel,_tmpCommandType,_tmpCommandBody,_tmpCommandOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled statement returns even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<AbilityCommand> getAbilityCommands(final int commandAbilityId,
      final String model) {
    // Rows for model 'all' come with the model's own, in command_order. A null model binds NULL,
    // which matches only the 'all' rows.
    final String _sql = "SELECT * FROM ability_commands WHERE command_abilityId=? AND (device_model='all' OR device_model=?) ORDER BY command_order ASC";
    // Two slots: the ability id at 1 and the model at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // For id 5 and model X, the result holds rows with ability id 5 whose model is 'all' or X;
    // rows with a NULL command_order sort first, since SQLite orders NULL below any value.
    _statement.bindLong(_argIndex, commandAbilityId);
    _argIndex = 2;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommandAbilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_abilityId");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
      final int _cursorIndexOfCommandBody = CursorUtil.getColumnIndexOrThrow(_cursor, "command_body");
      final int _cursorIndexOfCommandOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "command_order");
      // Rows are mapped with the same null rules as the parameterless overload.
      final List<AbilityCommand> _result = new ArrayList<AbilityCommand>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AbilityCommand _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpCommandAbilityId;
        if (_cursor.isNull(_cursorIndexOfCommandAbilityId)) {
          _tmpCommandAbilityId = null;
        } else {
          _tmpCommandAbilityId = _cursor.getInt(_cursorIndexOfCommandAbilityId);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpCommandType;
        if (_cursor.isNull(_cursorIndexOfCommandType)) {
          _tmpCommandType = null;
        } else {
          _tmpCommandType = _cursor.getString(_cursorIndexOfCommandType);
        }
        final String _tmpCommandBody;
        if (_cursor.isNull(_cursorIndexOfCommandBody)) {
          _tmpCommandBody = null;
        } else {
          _tmpCommandBody = _cursor.getString(_cursorIndexOfCommandBody);
        }
        final Integer _tmpCommandOrder;
        if (_cursor.isNull(_cursorIndexOfCommandOrder)) {
          _tmpCommandOrder = null;
        } else {
          _tmpCommandOrder = _cursor.getInt(_cursorIndexOfCommandOrder);
        }
        _item = new AbilityCommand(_tmpId,_tmpCommandAbilityId,_tmpDeviceModel,_tmpCommandType,_tmpCommandBody,_tmpCommandOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the statement returns to the pool on both success and failure.
      _statement.release();
    }
  }

  @Override
  public List<AbilityCommand> getAbilityCommands(final List<Integer> commandAbilityIds,
      final String model) {
    // The SQL is built per call because the IN list needs one placeholder per id.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ability_commands WHERE command_abilityId IN (");
    final int _inputSize = commandAbilityIds.size();
    // For ids [3, 7] this appends ?,? so the clause reads IN (?,?), and the model takes slot 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only exact model matches are returned here; rows marked 'all' come back only when model
    // itself is 'all'.
    _stringBuilder.append(") AND device_model=");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY command_order ASC");
    final String _sql = _stringBuilder.toString();
    // One slot per id plus one for the model; two ids give 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : commandAbilityIds) {
      // A null id binds NULL, which no stored ability id equals, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The model slot comes right after the last id, whatever the list size.
    _argIndex = 1 + _inputSize;
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    // Blocking read; Room rejects it from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommandAbilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "command_abilityId");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
      final int _cursorIndexOfCommandType = CursorUtil.getColumnIndexOrThrow(_cursor, "command_type");
      final int _cursorIndexOfCommandBody = CursorUtil.getColumnIndexOrThrow(_cursor, "command_body");
      final int _cursorIndexOfCommandOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "command_order");
      // Rows matching several ids arrive in command_order.
      final List<AbilityCommand> _result = new ArrayList<AbilityCommand>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AbilityCommand _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpCommandAbilityId;
        if (_cursor.isNull(_cursorIndexOfCommandAbilityId)) {
          _tmpCommandAbilityId = null;
        } else {
          _tmpCommandAbilityId = _cursor.getInt(_cursorIndexOfCommandAbilityId);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpCommandType;
        if (_cursor.isNull(_cursorIndexOfCommandType)) {
          _tmpCommandType = null;
        } else {
          _tmpCommandType = _cursor.getString(_cursorIndexOfCommandType);
        }
        final String _tmpCommandBody;
        if (_cursor.isNull(_cursorIndexOfCommandBody)) {
          _tmpCommandBody = null;
        } else {
          _tmpCommandBody = _cursor.getString(_cursorIndexOfCommandBody);
        }
        final Integer _tmpCommandOrder;
        if (_cursor.isNull(_cursorIndexOfCommandOrder)) {
          _tmpCommandOrder = null;
        } else {
          _tmpCommandOrder = _cursor.getInt(_cursorIndexOfCommandOrder);
        }
        // Named _item_1 because _item is already the loop variable over the ids above.
        _item_1 = new AbilityCommand(_tmpId,_tmpCommandAbilityId,_tmpDeviceModel,_tmpCommandType,_tmpCommandBody,_tmpCommandOrder);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the statement returns to the pool even when mapping throws.
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a long, Integer or String without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
