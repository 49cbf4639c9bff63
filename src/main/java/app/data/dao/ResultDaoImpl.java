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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Result rows keep statistics and answer_sheet as JSON text built with Gson and read back by the
 * two parsers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultDaoImpl implements ChangeListener {
    public final i.w.h_2 database;

    public final i.w.d<Result> insertionAdapter;

    public final i.w.l_2 deleteAllStatement;

    public final ResultStatisticsParser statisticsConverter = new ResultStatisticsParser();

    public final AnswerSheetListParser answerSheetConverter = new AnswerSheetListParser();

    public ResultDaoImpl(i.w.h_2 __roomDatabase) {
        this.database = __roomDatabase;
        // Uses INSERT OR REPLACE, so a Result whose id already exists overwrites the stored row
        // instead of failing.
        this.insertionAdapter = new i.w.d<Result>(__roomDatabase) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `Result` (`id`,`user`,`exam`,`statistics`,`answer_sheet`,`created_date`,`modified_date`,`remarks`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(i.y.a.f.f stmt, Result value) {
                stmt.e.bindLong(1, (long) value.getId());
                stmt.e.bindLong(2, (long) value.getUser());
                stmt.e.bindLong(3, (long) value.getExam());
                // Statistics and answer sheet are always bound as strings, never as NULL; whatever
                // Gson writes for them is stored as is.
                final String _tmp = statisticsConverter.gson.toJson(value.getStatistics());
                stmt.e.bindString(4, _tmp);
                final String _tmp_1 = answerSheetConverter.gson.toJson(value.getAnswer_sheet());
                stmt.e.bindString(5, _tmp_1);
                // Date and remark columns take SQL NULL when the field is null, so they read back
                // as null.
                if (value.getCreated_date() == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.e.bindNull(7);
                } else {
                    stmt.e.bindString(7, value.getModified_date());
                }
                if (value.getRemarks() == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindString(8, value.getRemarks());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new i.w.l_2(__roomDatabase) {
            @Override
            public String b() {
                final String _query = "delete from Result";
                return _query;
            }
        };
    }

    // Takes Object so that it can cast to Result; passing anything else throws ClassCastException.
    public Object insertResult(Object value, Continuation $completion) {
        final Result result = (Result) value;
        // The true flag runs the insert as a write inside a transaction; the value returned is the
        // long from the insertion adapter.
        return i.w.b_2.a(database, true, new ResultInsertTask(this, result), $completion);
    }

    public Object insertResults(final List<? extends Result> results,
                                Continuation<? super Unit> $completion) {
        return i.w.b_2.a(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All results go in under one transaction, so a failure part way leaves none of
                // them written.
                database.c();
                try {
                    insertionAdapter.e(results);
                    database.l();
                    return Unit.INSTANCE;
                } finally {
                    database.g();
                }
            }
        }, $completion);
    }

    public Object findByExamAndUser(int exam, int user, Continuation<? super Result> $completion) {
        // Matches on both exam and user. When several rows match, only the first one the cursor
        // returns is used.
        final String _sql = "select `Result`.`id` AS `id`, `Result`.`user` AS `user`, `Result`.`exam` AS `exam`, `Result`.`statistics` AS `statistics`, `Result`.`answer_sheet` AS `answer_sheet`, `Result`.`created_date` AS `created_date`, `Result`.`modified_date` AS `modified_date`, `Result`.`remarks` AS `remarks` from result where  exam = ? and user = ? ";
        // Two arguments are bound, exam first and user second, in the same order as the
        // placeholders.
        final i.w.j_2 _statement = i.w.j_2.k(_sql, 2);
        int _argIndex = 1;
        _statement.o(_argIndex, exam);
        _argIndex = 2;
        _statement.o(_argIndex, user);
        return i.w.b_2.a(database, false, new Callable<Result>() {
            @Override
            public Result call() {
                final Cursor _cursor = i.w.p.b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.o.a.o(_cursor, "id");
                    final int _cursorIndexOfUser = i.o.a.o(_cursor, "user");
                    final int _cursorIndexOfExam = i.o.a.o(_cursor, "exam");
                    final int _cursorIndexOfStatistics = i.o.a.o(_cursor, "statistics");
                    final int _cursorIndexOfAnswerSheet = i.o.a.o(_cursor, "answer_sheet");
                    final int _cursorIndexOfCreatedDate = i.o.a.o(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = i.o.a.o(_cursor, "modified_date");
                    final int _cursorIndexOfRemarks = i.o.a.o(_cursor, "remarks");
                    final Result _result;
                    // No matching row gives null instead of an exception.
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
                        _tmpStatistics = statisticsConverter.parse(_tmp);
                        final List<AnswerSheet> _tmpAnswerSheet;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfAnswerSheet);
                        _tmpAnswerSheet = answerSheetConverter.parse(_tmp_1);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final String _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        _result = new Result(_tmpId,_tmpUser,_tmpExam,_tmpStatistics,_tmpAnswerSheet,_tmpCreatedDate,_tmpModifiedDate,_tmpRemarks);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.B();
                }
            }
        }, $completion);
    }
}
