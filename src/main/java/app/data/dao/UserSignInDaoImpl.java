/*
 * Saves UserSignInApiResponse rows in one SQLite table through Room and reads back either a whole
 * row or just its billing profile. Text fields map directly to columns. The profile, the billing
 * profile and the two transaction lists are written as JSON by four converter fields, which
 * getBillingProfile and UserSignInQueryCallable also use to decode them. The constructor compiles
 * the insertion adapter and a shared delete statement. insert, getUserSignIn and deleteAll hand
 * this DAO to separate Callable classes that use those public fields.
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

import app.data.converter.BillingProfileParser;
import app.data.converter.GsonHolder;

import com.valrimex.job_preparation.data.networking.response.BillingProfile;
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSignInDaoImpl implements UserSignInDao {
  // Three of the four converters are separate GsonHolder instances. Each one's gson field writes
  // JSON in bind and reads it back, with an explicit Type, in UserSignInQueryCallable.
  public final GsonHolder profileConverter = new GsonHolder();

  // Unlike the others, this converter is read back through its parse method, both in
  // getBillingProfile and in UserSignInQueryCallable.
  public final BillingProfileParser billingProfileConverter = new BillingProfileParser();

  public final GsonHolder referTransactionsConverter = new GsonHolder();

  public final GsonHolder examRewardTransactionsConverter = new GsonHolder();

  public final RoomDatabase __db;

  // Public so that InsertUserSignInCallable can call insertAndReturnId on it.
  public final EntityInsertionAdapter<UserSignInApiResponse> __insertionAdapterOfUserSignInApiResponse;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserSignInDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSignInApiResponse = new EntityInsertionAdapter<UserSignInApiResponse>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, UserSignInApiResponse value) {
        // Placeholders 1 to 12 follow the column list in createQuery, so a new column needs both
        // changed together.
        stmt.bindLong(1, value.getId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPicture());
        }
        // Nested objects are stored as JSON text
        final String _tmp;
        // Gson turns a null profile or list into the text null, so these four columns are bound
        // with bindString unconditionally and never hold SQL NULL.
        _tmp = profileConverter.gson.toJson(value.getProfile());
        stmt.bindString(8, _tmp);
        final String _tmp_1;
        _tmp_1 = billingProfileConverter.gson.toJson(value.getBilling_profile());
        stmt.bindString(9, _tmp_1);
        final String _tmp_2;
        _tmp_2 = referTransactionsConverter.gson.toJson(value.getReferTransactions());
        stmt.bindString(10, _tmp_2);
        final String _tmp_3;
        _tmp_3 = examRewardTransactionsConverter.gson.toJson(value.getExamRewardTransactions());
        stmt.bindString(11, _tmp_3);
        if (value.getLast_modified() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLast_modified());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE: a row that clashes on the table's primary or unique key is replaced rather
        // than duplicated or rejected.
        return "INSERT OR REPLACE INTO `UserSignInApiResponse` (`id`,`userName`,`name`,`firstName`,`lastName`,`email`,`picture`,`profile`,`billing_profile`,`referTransactions`,`examRewardTransactions`,`last_modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from UserSignInApiResponse";
      }
    };
  }

  public Object getBillingProfile(final int id, final Continuation<? super BillingProfile> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select billing_profile from UserSignInApiResponse where id = ?", 1);
    int _argIndex = 1;
    // Bound before execution. The query is released in the callable's finally, so it serves a
    // single call.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<BillingProfile>() {
      @Override
      public BillingProfile call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BillingProfile _result;
          // An id with no stored row gives null.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            // Only billing_profile is selected, so it is read at index 0 instead of by name.
            _tmp = _cursor.getString(0);
            // The same converter whose gson wrote this column in bind.
            _result = billingProfileConverter.parse(_tmp);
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

  public Object insert(final UserSignInApiResponse response, final Continuation $completion) {
    // true marks a write. InsertUserSignInCallable opens its own transaction and resolves to the
    // row id.
    return CoroutinesRoom.execute(__db, true, new InsertUserSignInCallable(this, response), $completion);
  }

  public Object getUserSignIn(final int id, final Continuation<? super UserSignInApiResponse> $completion) {
    // select * returns columns in table order. UserSignInQueryCallable looks each one up by name,
    // so that order does not matter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from UserSignInApiResponse where id = ?", 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.execute(__db, false, new UserSignInQueryCallable(this, _statement), $completion);
  }

  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Removes every stored response in one transaction.
    return CoroutinesRoom.execute(__db, true, new DeleteAllUserSignInCallable(this), $completion);
  }

  public Object clear(final Continuation<? super Unit> $completion) {
    // Same as deleteAll.
    return deleteAll($completion);
  }
}
