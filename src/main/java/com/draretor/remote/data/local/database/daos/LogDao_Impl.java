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

import com.draretor.remote.data.local.database.entities.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of LogDao over the app_log_table table, keyed on error_id. It stores the
 * crash logs that LogService later sends and deletes one by one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppLog> __insertionAdapterOfAppLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLog;

  public LogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppLog = new EntityInsertionAdapter<AppLog>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a log whose error_id is already stored, without an error. error_id is
        // bound as given and never generated: the caller supplies a distinct one for each log.
        return "INSERT OR IGNORE INTO `app_log_table` (`error_id`,`error_message`,`error_time`,`os_version`,`app_version`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppLog entity) {
        statement.bindLong(1, entity.getErrorId());
        if (entity.getErrorMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getErrorMessage());
        }
        statement.bindLong(3, entity.getErrorTime());
        statement.bindLong(4, entity.getOsVersion());
        statement.bindLong(5, entity.getAppVersion());
      }
    };
    this.__preparedStmtOfDeleteLog = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM app_log_table WHERE error_id = ?";
        return _query;
      }
    };
  }

  // Stores one log in its own transaction; see the adapter for the ignored duplicate key.
  @Override
  public Object insert(final AppLog appLog, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppLog.insert(appLog);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the log with this id once it has been sent. An id that is not stored changes nothing.
  @Override
  public Object deleteLog(final long errorId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction and released in the outer finally,
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLog.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, errorId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteLog.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking read of every stored log, in no defined order. Returns an empty list, never null.
  @Override
  public List<AppLog> getLogs() {
    final String _sql = "SELECT * FROM app_log_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfErrorId = CursorUtil.getColumnIndexOrThrow(_cursor, "error_id");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfErrorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "error_time");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
      final List<AppLog> _result = new ArrayList<AppLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppLog _item;
        final long _tmpErrorId;
        _tmpErrorId = _cursor.getLong(_cursorIndexOfErrorId);
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        final long _tmpErrorTime;
        _tmpErrorTime = _cursor.getLong(_cursorIndexOfErrorTime);
        final int _tmpOsVersion;
        _tmpOsVersion = _cursor.getInt(_cursorIndexOfOsVersion);
        final int _tmpAppVersion;
        _tmpAppVersion = _cursor.getInt(_cursorIndexOfAppVersion);
        _item = new AppLog(_tmpErrorId,_tmpErrorMessage,_tmpErrorTime,_tmpOsVersion,_tmpAppVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to String, int or long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
