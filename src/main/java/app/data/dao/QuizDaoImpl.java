/*
 * Implements quiz data access over a Room database: saving a quiz, fetching one by id and user,
 * and deleting every quiz. The constructor prepares the insertion adapter and the shared delete
 * statement once. The public methods wrap task callables in CoroutinesRoom.execute, so they run as
 * suspending calls that resume the given continuation. Integer lists are stored as text via the
 * list converter and the creation time as a long timestamp via the date converter, and reads
 * reverse both conversions.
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

import app.data.converter.DateConverter;
import app.data.converter.IntegerListConverter;

import com.valrimex.job_preparation.data.model.pojo.Quiz;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class QuizDaoImpl implements QuizDao {
    public final IntegerListConverter intListConverter = new IntegerListConverter();
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert; its bind method fills the eight
     * placeholders from a Quiz.
     */
    public final EntityInsertionAdapter<Quiz> quizInsertionAdapter;

    /**
     * Compiled delete statement shared across calls; callers acquire it and must release it when
     * done.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public QuizDaoImpl(RoomDatabase database) {
        this.database = database;
        quizInsertionAdapter = new EntityInsertionAdapter<>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new quiz with id 0 is inserted without
                // an explicit id; OR REPLACE makes a row that conflicts on a unique key replace
                // the existing one.
                String query = "INSERT OR REPLACE INTO `Quiz` (`id`,`rootCat`,`categoryIds`,`questionIds`,`examType`,`totalTime`,`created_time`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
                return query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Quiz value) {
                // Placeholder numbers follow the column list in the SQL, from id at 1 to userId at
                // 8.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRootCat());
                // The two id lists go in as serialized strings; getQuizByIdAndUser decodes them
                // with the same converter, so both directions must stay in step.
                String _tmp = intListConverter.serialize(value.getCategoryIds());
                statement.bindString(3, _tmp);

                String _tmp_1 = intListConverter.serialize(value.getQuestionIds());
                statement.bindString(4, _tmp_1);
                statement.bindLong(5, value.getExamType());
                statement.bindLong(6, value.getTotalTime());
                // The creation date is stored as a long timestamp and turned back into a Date by
                // fromTimestamp on read.
                final long _tmp_2 = dateConverter.dateToTimestamp(value.getCreated_time());
                statement.bindLong(7, _tmp_2);
                statement.bindLong(8, value.getUserId());
            }
        };

        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "delete from Quiz";
                return query;
            }
        };
    }

    @Override
    public Object insertQuiz(final Quiz quiz, final Continuation continuation) {
        // true asks Room to run the work as a transaction.
        return CoroutinesRoom.execute(database, true, new QuizInsertCallable(this, quiz), continuation);
    }

    public Object getQuizByIdAndUser(final int id, final int userId,
                                     final Continuation<? super Quiz> continuation) {
        // limit 1 caps the result at a single quiz; for example, id 5 and userId 7 match only a
        // row holding both values.
        final String sql = "select `Quiz`.`id` AS `id`, `Quiz`.`rootCat` AS `rootCat`, `Quiz`.`categoryIds` AS `categoryIds`, `Quiz`.`questionIds` AS `questionIds`, `Quiz`.`examType` AS `examType`, `Quiz`.`totalTime` AS `totalTime`, `Quiz`.`created_time` AS `created_time`, `Quiz`.`userId` AS `userId` from Quiz where id = ? and userId = ? limit 1";
        // Takes a query with two argument slots; it is released in the inner finally block once
        // the cursor is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        query.bindLong(_argIndex, id);
        _argIndex = 2;
        query.bindLong(_argIndex, userId);

        // false runs the read without a wrapping transaction.
        return CoroutinesRoom.execute(database, false, new Callable<Quiz>() {
            @Override
            public Quiz call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
                            _cursorIndexOfRootCat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rootCat"),
                            _cursorIndexOfCategoryIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds"),
                            _cursorIndexOfQuestionIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "questionIds"),
                            _cursorIndexOfExamType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "examType"),
                            _cursorIndexOfTotalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime"),
                            _cursorIndexOfCreatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_time"),
                            _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final Quiz _result;
                    // moveToFirst is false when no row matches, and the method then yields null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpRootCat;
                        _tmpRootCat = _cursor.getInt(_cursorIndexOfRootCat);
                        final List<Integer> _tmpCategoryIds;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
                        _tmpCategoryIds = intListConverter.deserialize(_tmp);
                        final List<Integer> _tmpQuestionIds;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfQuestionIds);
                        _tmpQuestionIds = intListConverter.deserialize(_tmp_1);
                        final int _tmpExamType;
                        _tmpExamType = _cursor.getInt(_cursorIndexOfExamType);
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        final Date _tmpCreated_time;

                        final long _tmp_2;
                        _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedTime);
                        _tmpCreated_time = dateConverter.fromTimestamp(_tmp_2);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        // Quiz's constructor takes no id, so the stored id is copied in afterwards
                        // through setId.
                        _result = new Quiz(_tmpRootCat, _tmpCategoryIds, _tmpQuestionIds,
                                _tmpExamType, _tmpTotalTime, _tmpCreated_time, _tmpUserId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // The delete task opens its own transaction too, which nests inside the one requested
        // here.
        return CoroutinesRoom.execute(database, true, new QuizDeleteAllTask(this), continuation);
    }

    public Object clear(final Continuation<? super Unit> continuation) {
        // Alias for deleteAll with the same effect; both remove every row of Quiz.
        return deleteAll(continuation);
    }
}
