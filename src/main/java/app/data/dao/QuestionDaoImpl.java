/*
 * Maps Question rows to Room calls made from Kotlin suspend functions. Each method acquires or
 * binds its statement first, then hands a Callable to CoroutinesRoom.execute, which runs it and
 * resumes the continuation with the result. Writes (insert, updateBookmarkList, deleteAll) pass
 * the transaction flag; reads do not. The three converter fields serve two sides: the insertion
 * adapter flattens options, statistics and tags into text columns, and getQuestionById parses
 * those columns back, so a format change on one side must be mirrored on the other.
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

import app.data.converter.OptionListParser;
import app.data.converter.StatisticsParser;
import app.data.converter.StringListParser;

import com.valrimex.job_preparation.data.model.pojo.Option;
import com.valrimex.job_preparation.data.model.pojo.Question;
import com.valrimex.job_preparation.data.model.pojo.Statistics;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class QuestionDaoImpl implements QuestionDao {
    public final OptionListParser optionConverter = new OptionListParser();
    public final StatisticsParser statisticsConverter = new StatisticsParser();
    public final StringListParser tagConverter = new StringListParser();

    public final RoomDatabase database;
    /**
     * Holds the compiled INSERT OR REPLACE. No nullif wraps the id here, so an id of 0 is stored
     * as 0, and a later insert with id 0 replaces that row.
     */
    public final EntityInsertionAdapter<Question> questionInsertionAdapter;

    /**
     * The bookmark update takes the new is_bookmarked value as its first parameter and the
     * question id as its second.
     */
    public final SharedSQLiteStatement setBookmarkStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public QuestionDaoImpl(RoomDatabase database) {
        this.database = database;
        questionInsertionAdapter = new EntityInsertionAdapter<Question>(database) {
            @Override
            public String createQuery() {
                // Thirteen columns in this order. bind fills placeholder n with the n-th column,
                // so this list and bind must change together.
                return "INSERT OR REPLACE INTO `Question` (`id`,`options`,`statistics`,`tags`,`question`,`image`,`level`,`up_votes`,`down_votes`,`created_date`,`modified_date`,`category`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Question value) {
                statement.bindLong(1, value.getId());
                // options, statistics and tags go through bindString with no null check, so the
                // converters' string output lands directly in columns 2 to 4.
                final String _tmp = optionConverter.listToString(value.getOptions());
                statement.bindString(2, _tmp);
                final String _tmp_1 = statisticsConverter.objectToString(value.getStatistics());
                statement.bindString(3, _tmp_1);
                final String _tmp_2 = tagConverter.listToString(value.getTags());
                statement.bindString(4, _tmp_2);
                // bindString rejects null, so each nullable text field is bound with bindNull when
                // missing. Numeric fields go straight to bindLong.
                if (value.getQuestion() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getQuestion());
                }
                if (value.getImage() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImage());
                }
                statement.bindLong(7, value.getLevel());
                statement.bindLong(8, value.getUp_votes());
                statement.bindLong(9, value.getDown_votes());
                if (value.getCreated_date() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getModified_date());
                }
                statement.bindLong(12, value.getCategory());
                // is_bookmarked is text, and getBookmarkQuestions matches it by exact string
                // equality.
                if (value.is_bookmarked() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.is_bookmarked());
                }
            }
        };
        setBookmarkStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // The lowercase table name still targets Question, because SQLite compares table
                // names without regard to case.
                String query = "update question set is_bookmarked = ? where id = ?";
                return query;
            }
        };

        deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                String query = "delete from question";
                return query;
            }
        };
    }

    public Object getQuestionById(final int id, final Continuation<? super Question> continuation) {
        // The explicit aliases give every column a fixed name for getColumnIndexOrThrow, which
        // throws if one is missing.
        final String _sql = "select `Question`.`id` AS `id`, `Question`.`options` AS `options`, `Question`.`statistics` AS `statistics`, `Question`.`tags` AS `tags`, `Question`.`question` AS `question`, `Question`.`image` AS `image`, `Question`.`level` AS `level`, `Question`.`up_votes` AS `up_votes`, `Question`.`down_votes` AS `down_votes`, `Question`.`created_date` AS `created_date`, `Question`.`modified_date` AS `modified_date`, `Question`.`category` AS `category`, `Question`.`is_bookmarked` AS `is_bookmarked` from question where id = ?";
        // Acquired and bound before execute. The callable releases it in its finally block, so
        // this query object serves a single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);

        return CoroutinesRoom.execute(database, false, new Callable<Question>() {
            @Override
            public Question call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
                            _cursorIndexOfOptions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "options"),
                            _cursorIndexOfStatistics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statistics"),
                            _cursorIndexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags"),
                            _cursorIndexOfQuestion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "question"),
                            _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image"),
                            _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level"),
                            _cursorIndexOfUpVotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "up_votes"),
                            _cursorIndexOfDownVotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "down_votes"),
                            _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date"),
                            _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date"),
                            _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category"),
                            _cursorIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
                    Question _result = null;
                    // moveToFirst is false when no row has this id, leaving _result null. For
                    // example, asking for an absent id 42 yields null. Otherwise the first row
                    // becomes a Question.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final List<Option> _tmpOptions = optionConverter.parse(_cursor.getString(_cursorIndexOfOptions));
                        final Statistics _tmpStatistics = statisticsConverter.parse(_cursor.getString(_cursorIndexOfStatistics));
                        final List<String> _tmpTags = tagConverter.parse(_cursor.getString(_cursorIndexOfTags));
                        // getString returns null for a SQL NULL, which mirrors the bindNull
                        // branches of the adapter.
                        final String _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpUpVotes = _cursor.getInt(_cursorIndexOfUpVotes);
                        final int _tmpDownVotes = _cursor.getInt(_cursorIndexOfDownVotes);
                        final String _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        final int _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpIsBookmarked = _cursor.getString(_cursorIndexOfIsBookmarked);
                        _result = new Question(_tmpId, _tmpOptions, _tmpStatistics, _tmpTags, _tmpQuestion, _tmpImage,
                                _tmpLevel, _tmpUpVotes, _tmpDownVotes, _tmpCreatedDate, _tmpModifiedDate, _tmpCategory,
                                _tmpIsBookmarked);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if a converter
                    // throws while parsing.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }


    /**
     * Counts questions in a category; the second clause matches null categories when category is
     * null.
     */
    public Object countQuestionsByCategory(final Integer category,
                                           final Continuation<? super Integer> continuation) {
        // SQL's = never matches NULL, so the second clause covers a null category. With category
        // 3, both placeholders get 3: the first clause counts rows with 3 and the second is false.
        // With null, both get NULL: the first clause matches nothing and the second counts rows
        // whose category is null.
        final String _sql = "SELECT COUNT(*) as \"Number of Rows\" FROM Question WHERE category = ? or (category is null and ? is null)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (category == null) {
            _statement.bindNull(1);
            _statement.bindNull(2);
        } else {
            _statement.bindLong(1, category);
            _statement.bindLong(2, category);
        }

        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    Integer _result = null;
                    // COUNT(*) returns one row even on an empty table, so an empty table yields 0
                    // rather than null.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final List<? extends Question> questions, final Continuation<? super Unit> continuation) {
        // Runs QuestionInsertTask under the transaction flag, with the list cast to List<Question>
        // to fit its constructor.
        return CoroutinesRoom.execute(database, true, new QuestionInsertTask(this, (List<Question>) questions), continuation);
    }

    @Override
    public Object getQuestionsByCategory(final Integer category, final Continuation<? super List<Question>> continuation) {
        // Uses a plain =, so a null category binds NULL and matches no rows.
        // countQuestionsByCategory handles null separately.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Question where category = ?", 1);
        if (category == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, category);
        }
        return CoroutinesRoom.execute(database, false, new QuestionsByCategoryQuery(this, _statement), continuation);
    }

    @Override
    public Object getBookmarkQuestions(final String bookmark, final Continuation<? super List<Question>> continuation) {
        // A null bookmark matches no rows. Any other value returns the rows whose is_bookmarked
        // text equals it exactly.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Question where is_bookmarked = ?", 1);
        if (bookmark == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookmark);
        }
        return CoroutinesRoom.execute(database, false, new BookmarkedQuestionsQuery(this, _statement), continuation);
    }

    @Override
    public Object updateBookmarkList(final int questionId, final String bookmark, final Continuation<? super Integer> continuation) {
        // The new value and the id go to ExecuteUpdateCallable under the transaction flag. Its
        // Integer result reaches the caller through the continuation.
        return CoroutinesRoom.execute(database, true, new ExecuteUpdateCallable(this, bookmark, questionId), continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // true requests a write transaction for removing every question.
        return CoroutinesRoom.execute(database, true, new QuestionDeleteAllCallable(this), continuation);
    }

    @Override
    public Object clear(final Continuation<? super Unit> continuation) {
        return deleteAll(continuation);
    }
}
