/*
 * Runs the id query built in UserSignInDaoImpl.getUserSignIn and turns the first returned row into
 * a UserSignInApiResponse, or into null when there is none. Text columns are copied directly. Of
 * the four JSON columns, three are decoded through a converter's gson field with an explicit Type,
 * and the billing profile through its parse method. The cursor is closed and the query released in
 * a finally block, so the query is good for one call only.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valrimex.job_preparation.data.networking.response.BillingProfile;
import com.valrimex.job_preparation.data.networking.response.ExamRewardTransaction;
import com.valrimex.job_preparation.data.networking.response.ProfileInfo;
import com.valrimex.job_preparation.data.networking.response.ReferTransaction;
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse;

import app.data.converter.ExamRewardTransactionListType;
import app.data.converter.ProfileInfoType;
import app.data.converter.ReferTransactionListType;

import java.lang.reflect.Type;
import java.util.List;

public class UserSignInQueryCallable implements java.util.concurrent.Callable<UserSignInApiResponse> {
  public final UserSignInDaoImpl dao;

  /**
   * Arrives already bound with the id, and is released at the end of call whatever the outcome.
   */
  public final RoomSQLiteQuery query;

  public UserSignInQueryCallable(UserSignInDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public UserSignInApiResponse call() {
    // false and null: the cursor is not copied, and the query runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Every column is found by name, so the select * order does not matter. A missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPicture = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfProfile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfBillingProfile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "billing_profile");
      final int _cursorIndexOfReferTransactions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "referTransactions");
      final int _cursorIndexOfExamRewardTransactions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "examRewardTransactions");
      final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final UserSignInApiResponse _result;
      // moveToFirst is false on an empty result, which leads to the null below.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final ProfileInfo _tmpProfile;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProfile);
        // JSON columns are decoded with the converters' Gson and type tokens
        final Type _profileType = new ProfileInfoType().getType();
        // Gson returns null for a null string, so a NULL column gives a null profile. The text
        // null, which bind writes for a null profile, also decodes to null.
        _tmpProfile = dao.profileConverter.gson.fromJson(_tmp, _profileType);
        final BillingProfile _tmpBilling_profile;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBillingProfile);
        // Decoded through parse, the same path getBillingProfile uses.
        _tmpBilling_profile = dao.billingProfileConverter.parse(_tmp_1);
        final List<ReferTransaction> _tmpReferTransactions;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfReferTransactions);
        // fromJson builds the list from this Type, so it has to describe List<ReferTransaction>
        // because the assignment is not checked. For example, the text [] gives an empty list.
        final Type _referTransactionsType = new ReferTransactionListType().getType();
        _tmpReferTransactions = dao.referTransactionsConverter.gson.fromJson(_tmp_2, _referTransactionsType);
        final List<ExamRewardTransaction> _tmpExamRewardTransactions;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfExamRewardTransactions);
        final Type _examRewardTransactionsType = new ExamRewardTransactionListType().getType();
        // The same pattern applies here, with the Type for List<ExamRewardTransaction>.
        _tmpExamRewardTransactions = dao.examRewardTransactionsConverter.gson.fromJson(_tmp_3, _examRewardTransactionsType);
        final String _tmpLast_modified;
        _tmpLast_modified = _cursor.getString(_cursorIndexOfLastModified);
        // Arguments follow the UserSignInApiResponse constructor order and the column list used on
        // insert.
        _result = new UserSignInApiResponse(_tmpId,_tmpUserName,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpPicture,_tmpProfile,_tmpBilling_profile,_tmpReferTransactions,_tmpExamRewardTransactions,_tmpLast_modified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on a decoding failure, so a bad JSON column still closes the cursor
      // and returns the query to the pool.
      _cursor.close();
      query.release();
    }
  }
}
