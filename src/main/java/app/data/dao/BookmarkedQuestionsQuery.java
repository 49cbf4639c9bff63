/*
 * Maps each row of a prepared Room query into a Question and returns the list from call(), using
 * the QuestionDaoImpl's database and its option, statistics and tag converters. call() resolves 13
 * column indexes once, builds one Question per row, and closes the cursor and releases the
 * statement in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Option;
import com.valrimex.job_preparation.data.model.pojo.Question;
import com.valrimex.job_preparation.data.model.pojo.Statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class BookmarkedQuestionsQuery implements Callable<List<Question>> {
    public final QuestionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public BookmarkedQuestionsQuery(final QuestionDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Question> call() {
        final List<Question> _result;
        // With false, Room does not copy the cursor into memory; null gives no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // A column missing from the result throws IllegalArgumentException here, before any
            // row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfUpVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "up_votes");
            int _cursorIndexOfDownVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "down_votes");
            int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
            // 5 rows give capacity 5 and five Questions; no rows give an empty list.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Options, statistics and tags are kept as text and parsed back by the DAO's
                // converters; a parse failure propagates once the finally block has cleaned up.
                List<Option> _tmpOptions = this.dao.optionConverter.parse(_cursor.getString(_cursorIndexOfOptions));
                Statistics _tmpStatistics = this.dao.statisticsConverter.parse(_cursor.getString(_cursorIndexOfStatistics));
                // The argument order must match Question's constructor; is_bookmarked is read as a
                // string, while level, votes and category read as 0 when NULL.
                _result.add(new Question(_tmpId, _tmpOptions, _tmpStatistics, this.dao.tagConverter.parse(_cursor.getString(_cursorIndexOfTags)), _cursor.getString(_cursorIndexOfQuestion), _cursor.getString(_cursorIndexOfImage), _cursor.getInt(_cursorIndexOfLevel), _cursor.getInt(_cursorIndexOfUpVotes), _cursor.getInt(_cursorIndexOfDownVotes), _cursor.getString(_cursorIndexOfCreatedDate), _cursor.getString(_cursorIndexOfModifiedDate), _cursor.getInt(_cursorIndexOfCategory), _cursor.getString(_cursorIndexOfIsBookmarked)));
            }
        } finally {
            // The cursor closes before the statement returns to Room's pool; a released statement
            // must not be reused, so each instance is for one call().
            _cursor.close();
            this.statement.release();
        }
        return _result;
    }
}
