/*
 * Stores and reads one row of contact and help links in the about_us_info table through Room.
 * insert writes an AboutInfo inside a transaction on Room's coroutine path, replacing any clashing
 * row. get reads row 1 synchronously on the calling thread, and getLive returns LiveData that
 * reruns the same query when Room reports the table changed. Both readers map columns by name,
 * keep SQL NULL as a null string and return null when no row exists.
 */
package com.draretor.remote.data.local.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.draretor.remote.data.local.database.entities.AboutInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AboutDao_Impl implements AboutDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused by every insert; it binds the six link columns and then the id.
   */
  private final EntityInsertionAdapter<AboutInfo> __insertionAdapterOfAboutInfo;

  public AboutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAboutInfo = new EntityInsertionAdapter<AboutInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing key overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `about_us_info` (`telegram`,`telegram_channel`,`website`,`tutorials`,`whatsapp`,`call`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AboutInfo value) {
        // Each nullable link binds as SQL NULL instead of passing null to bindString; slots 1 to 6
        // follow the column list in the query above.
        if (value.getTelegram() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTelegram());
        }
        if (value.getTelegramChannel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTelegramChannel());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWebsite());
        }
        if (value.getTutorials() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTutorials());
        }
        if (value.getWhatsapp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWhatsapp());
        }
        if (value.getCall() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCall());
        }
        // The id is a primitive, so it always binds as a number, in slot 7 to match its place last
        // in the column list.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public Object insert(final AboutInfo aboutInfo, final Continuation<? super Unit> $completion) {
    // true asks Room to run the block in a transaction context; the suspending caller resumes with
    // Unit once the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when the insert does not throw, so on failure
        // the endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAboutInfo.insert(aboutInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public AboutInfo get() {
    // Reads the row keyed 1, the only one AboutInfo ever writes.
    final String _sql = "SELECT * FROM about_us_info WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read, which Room rejects when the thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first, and no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so column order in the table does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram");
      final int _cursorIndexOfTelegramChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram_channel");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfTutorials = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorials");
      final int _cursorIndexOfWhatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
      final int _cursorIndexOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "call");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AboutInfo _result;
      // Only the first row is read; an empty table gives null rather than an exception, so callers
      // must handle that case.
      if (_cursor.moveToFirst()) {
        final String _tmpTelegram;
        if (_cursor.isNull(_cursorIndexOfTelegram)) {
          _tmpTelegram = null;
        } else {
          _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
        }
        final String _tmpTelegramChannel;
        if (_cursor.isNull(_cursorIndexOfTelegramChannel)) {
          _tmpTelegramChannel = null;
        } else {
          _tmpTelegramChannel = _cursor.getString(_cursorIndexOfTelegramChannel);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        final String _tmpTutorials;
        if (_cursor.isNull(_cursorIndexOfTutorials)) {
          _tmpTutorials = null;
        } else {
          _tmpTutorials = _cursor.getString(_cursorIndexOfTutorials);
        }
        final String _tmpWhatsapp;
        if (_cursor.isNull(_cursorIndexOfWhatsapp)) {
          _tmpWhatsapp = null;
        } else {
          _tmpWhatsapp = _cursor.getString(_cursorIndexOfWhatsapp);
        }
        final String _tmpCall;
        if (_cursor.isNull(_cursorIndexOfCall)) {
          _tmpCall = null;
        } else {
          _tmpCall = _cursor.getString(_cursorIndexOfCall);
        }
        // The constructor takes only the six links, so the id is set from the row afterwards.
        _result = new AboutInfo(_tmpTelegram,_tmpTelegramChannel,_tmpWebsite,_tmpTutorials,_tmpWhatsapp,_tmpCall);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<AboutInfo> getLive() {
    final String _sql = "SELECT * FROM about_us_info WHERE id = 1";
    // Acquired once here and reused by every rerun of the query below, unlike get, which releases
    // its statement after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the invalidation tracker which writes trigger a re-query, such as an
    // insert from this DAO; false means each query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"about_us_info"}, false, new Callable<AboutInfo>() {
      @Override
      public AboutInfo call() throws Exception {
        // Runs off the main thread each time the LiveData is active and the table has changed; a
        // fresh cursor is opened and closed on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram");
          final int _cursorIndexOfTelegramChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram_channel");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfTutorials = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorials");
          final int _cursorIndexOfWhatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsapp");
          final int _cursorIndexOfCall = CursorUtil.getColumnIndexOrThrow(_cursor, "call");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final AboutInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTelegram;
            if (_cursor.isNull(_cursorIndexOfTelegram)) {
              _tmpTelegram = null;
            } else {
              _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
            }
            final String _tmpTelegramChannel;
            if (_cursor.isNull(_cursorIndexOfTelegramChannel)) {
              _tmpTelegramChannel = null;
            } else {
              _tmpTelegramChannel = _cursor.getString(_cursorIndexOfTelegramChannel);
            }
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            final String _tmpTutorials;
            if (_cursor.isNull(_cursorIndexOfTutorials)) {
              _tmpTutorials = null;
            } else {
              _tmpTutorials = _cursor.getString(_cursorIndexOfTutorials);
            }
            final String _tmpWhatsapp;
            if (_cursor.isNull(_cursorIndexOfWhatsapp)) {
              _tmpWhatsapp = null;
            } else {
              _tmpWhatsapp = _cursor.getString(_cursorIndexOfWhatsapp);
            }
            final String _tmpCall;
            if (_cursor.isNull(_cursorIndexOfCall)) {
              _tmpCall = null;
            } else {
              _tmpCall = _cursor.getString(_cursorIndexOfCall);
            }
            _result = new AboutInfo(_tmpTelegram,_tmpTelegramChannel,_tmpWebsite,_tmpTutorials,_tmpWhatsapp,_tmpCall);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement goes back to the pool only when the callable is garbage-collected,
        // since it must outlive every rerun.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a String or int without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
