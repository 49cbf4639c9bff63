/*
 * Stores and reads Result rows for coroutine callers. The statistics and answer-sheet objects are
 * kept as text: on insert each is turned to a string by its converter's gson field, and on read
 * each is rebuilt with the converter's parse method. Reads and writes both run as Callables
 * through CoroutinesRoom.execute. Single inserts go through ResultInsertTask, which returns the
 * new row id. Batch inserts use the adapter inside one transaction, and deletion is handed to
 * QuizAttemptDeleteAllCallable.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.AnswerSheet;
import com.valrimex.job_preparation.data.model.pojo.Result;
import com.valrimex.job_preparation.data.model.pojo.ResultStatistics;

import app.data.converter.AnswerSheetListParser;
import app.data.converter.ResultStatisticsParser;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fields are public so ResultInsertTask and QuizAttemptDeleteAllCallable can reach the database
 * and write helpers of this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultDaoImpl implements ResultDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<Result> insertionAdapter;

    public final androidx.room.SharedSQLiteStatement deleteAllStatement;

    // One converter instance serves both directions for the statistics column: its gson field on
    // insert, its parse method on read.
    public final ResultStatisticsParser statisticsConverter = new ResultStatisticsParser();

    // Same arrangement for the answer_sheet column, which holds the list of AnswerSheet entries as
    // one string.
    public final AnswerSheetListParser answerSheetConverter = new AnswerSheetListParser();

    public ResultDaoImpl(androidx.room.RoomDatabase __roomDatabase) {
        this.database = __roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Result>(__roomDatabase) {
            @Override
            public String createQuery() {
                // A result that collides on a unique key replaces the stored row; bind fills the
                // placeholders in this column order.
                return "INSERT OR REPLACE INTO `Result` (`id`,`user`,`exam`,`statistics`,`answer_sheet`,`created_date`,`modified_date`,`remarks`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Result value) {
                stmt.bindLong(1, (long) value.getId());
                // id, user and exam are primitive ints and are bound without null checks.
                stmt.bindLong(2, (long) value.getUser());
                stmt.bindLong(3, (long) value.getExam());
                // The statistics object is turned to a string and bound with bindString; unlike
                // the date and remarks columns there is no bindNull branch here.
                final String _tmp = statisticsConverter.gson.toJson(value.getStatistics());
                stmt.bindString(4, _tmp);
                // The answer-sheet list is converted the same way and stored in placeholder 5.
                final String _tmp_1 = answerSheetConverter.gson.toJson(value.getAnswer_sheet());
                stmt.bindString(5, _tmp_1);
                // The remaining String columns become SQL NULL when absent.
                if (value.getCreated_date() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getModified_date());
                }
                if (value.getRemarks() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRemarks());
                }
            }
        };
        // Shared compiled statement that removes every Result row.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(__roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "delete from Result";
                return _query;
            }
        };
    }

    // Inserts one result; ResultInsertTask resolves the Continuation with the row id of the
    // inserted row.
    public Object insertResult(Result result, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new ResultInsertTask(this, result), $completion);
    }

    // Batch insert inside one transaction; either every result is stored or, on an exception,
    // none.
    public Object insertResults(final List<? extends Result> results,
                                Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The success mark follows the full insert, so a failure part way rolls back the
                // entire batch.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(results);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Finds the result for one exam and user pair, or null when none exists.
    public Object findByExamAndUser(int exam, int user, Continuation<? super Result> $completion) {
        // Arguments bind in order exam then user, matching the two placeholders.
        final String _sql = "select `Result`.`id` AS `id`, `Result`.`user` AS `user`, `Result`.`exam` AS `exam`, `Result`.`statistics` AS `statistics`, `Result`.`answer_sheet` AS `answer_sheet`, `Result`.`created_date` AS `created_date`, `Result`.`modified_date` AS `modified_date`, `Result`.`remarks` AS `remarks` from result where  exam = ? and user = ? ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, exam);
        _argIndex = 2;
        _statement.bindLong(_argIndex, user);
        // Read-only, so no transaction is requested.
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<Result>() {
            @Override
            public Result call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user");
                    final int _cursorIndexOfExam = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "exam");
                    final int _cursorIndexOfStatistics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
                    final int _cursorIndexOfAnswerSheet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "answer_sheet");
                    final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
                    final int _cursorIndexOfRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final Result _result;
                    // Only the first matching row is mapped; if several rows share the exam and
                    // user, the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpUser;
                        _tmpUser = _cursor.getInt(_cursorIndexOfUser);
                        final int _tmpExam;
                        _tmpExam = _cursor.getInt(_cursorIndexOfExam);
                        final ResultStatistics _tmpStatistics;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatistics);
                        // The stored string is rebuilt into a ResultStatistics object by the same
                        // converter that produced it on insert.
                        _tmpStatistics = statisticsConverter.parse(_tmp);
                        final List<AnswerSheet> _tmpAnswerSheet;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfAnswerSheet);
                        // The answer_sheet string is rebuilt into the AnswerSheet list.
                        _tmpAnswerSheet = answerSheetConverter.parse(_tmp_1);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final String _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        _result = new Result(_tmpId,_tmpUser,_tmpExam,_tmpStatistics,_tmpAnswerSheet,_tmpCreatedDate,_tmpModifiedDate,_tmpRemarks);
                    } else {
                        // No row for that exam and user gives null.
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

    // Alias that forwards to insertResult and resolves with the same row id.
    public Object insert(Result result, Continuation $completion) {
        return insertResult(result, $completion);
    }

    // Deletion is handed to QuizAttemptDeleteAllCallable with this DAO, using the transaction
    // option.
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new QuizAttemptDeleteAllCallable(this), $completion);
    }

    // Alias for deleteAll with identical effect.
    public Object clear(final Continuation<? super Unit> $completion) {
        return deleteAll($completion);
    }
}
