/*
 * Saves and reads DBInfo rows, each pairing an endpoint string with an update_date string, through
 * Room. The constructor builds an insertion adapter and a shared delete statement once, and the
 * methods reuse them. Each public method hands a Callable to CoroutinesRoom.execute, which runs it
 * off the calling coroutine and resumes the continuation with its result. Writes pass the
 * transaction flag and also open an explicit transaction. insert and findById only forward to
 * insertDbInfo and getDbInfo.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valrimex.job_preparation.data.model.pojo.DBInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DBInfoDaoImpl implements DbInfoDao {
  // Database that every statement here is compiled against and run on, and on which the write
  // transactions are opened and closed.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DBInfo> __insertionAdapterOfDBInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DBInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Compiled once per DAO. bind fills placeholder 1 with endpoint and placeholder 2 with
    // update_date, matching the column order in createQuery, so a change to one side needs the
    // same change on the other.
    this.__insertionAdapterOfDBInfo = new EntityInsertionAdapter<DBInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DBInfo value) {
        // Null properties are bound as SQL NULL instead of being passed to bindString.
        if (value.getEndpoint() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEndpoint());
        }
        if (value.getUpdate_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdate_date());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE: a row that clashes on the table's primary or unique key is overwritten
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `DBInfo` (`endpoint`,`update_date`) VALUES (?,?)";
      }
    };
    // Clears the whole table. Acquire and release around each use let one compiled statement be
    // reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from DBInfo";
      }
    };
  }

  @Override
  public Object getDbInfo(final String endpoint, final Continuation<? super DBInfo> $completion) {
    // Acquired from Room's query pool before the coroutine runs and released in the finally below,
    // so each getDbInfo call uses its own query exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `DBInfo`.`endpoint` AS `endpoint`, `DBInfo`.`update_date` AS `update_date` from DBInfo where endpoint = ? LIMIT 1", 1);
    int _argIndex = 1;
    // A null endpoint is bound as NULL. Because endpoint = NULL is never true in SQL, that lookup
    // finds no row and returns null.
    if (endpoint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endpoint);
    }
    // false: this is a read, so no transaction is opened.
    return CoroutinesRoom.execute(__db, false, new Callable<DBInfo>() {
      @Override
      public DBInfo call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by alias, and a missing column throws instead of reading the wrong
          // slot.
          final int _cursorIndexOfEndpoint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
          final int _cursorIndexOfUpdateDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
          final DBInfo _result;
          // LIMIT 1 leaves at most one row. An endpoint that was never inserted gives an empty
          // cursor and a null result.
          if (_cursor.moveToFirst()) {
            final String _tmpEndpoint;
            _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
            final String _tmpUpdate_date;
            _tmpUpdate_date = _cursor.getString(_cursorIndexOfUpdateDate);
            _result = new DBInfo(_tmpEndpoint,_tmpUpdate_date);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success and on failure, so the cursor is closed and the query is returned to
          // the pool either way.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDbInfo(final DBInfo info, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the write back.
        __db.beginTransaction();
        try {
          // The SQLite row id of the row written, whether it was new or replaced an existing one.
          final Long _result = __insertionAdapterOfDBInfo.insertAndReturnId(info);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired before the transaction and released only after endTransaction, so the statement
        // goes back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final DBInfo info, final Continuation<? super Long> $completion) {
    // Same behaviour as insertDbInfo, including the returned row id.
    return insertDbInfo(info, $completion);
  }

  @Override
  public Object findById(final String endpoint, final Continuation<? super DBInfo> $completion) {
    return getDbInfo(endpoint, $completion);
  }
}
