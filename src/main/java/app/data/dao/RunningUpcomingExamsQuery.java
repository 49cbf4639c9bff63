/*
 * Reads the rows of a prepared Room query into Exam objects and returns them as a list, for a
 * caller that runs this Callable. The ExamDaoImpl lends its database and the converters that
 * rebuild the Config, ExamStatistics and question-id list from text columns. call() resolves 22
 * column indexes once, reads every field of a row into a local before building that row's Exam,
 * and closes the cursor and releases the statement in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Config;
import com.valrimex.job_preparation.data.model.pojo.Exam;
import com.valrimex.job_preparation.data.model.pojo.ExamStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class RunningUpcomingExamsQuery implements Callable<List<Exam>> {

    /**
     * Provides the database and the configConverter, statisticsConverter and integerListConverter;
     * this class does not modify it.
     */
    public final ExamDaoImpl dao;

    /**
     * The prepared query; call() releases it back to Room's pool, so one instance supports a
     * single call().
     */
    public final RoomSQLiteQuery statement;

    public RunningUpcomingExamsQuery(final ExamDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Executes the query and maps the result columns of each row to an exam.
     *
     * @return List of Exams from the SQLite database.
     */
    @Override
    public List<Exam> call() {
        List<Exam> _result;
        // false asks Room not to copy the cursor into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indexes are looked up once, not per row; a column absent from the result throws
            // IllegalArgumentException before any Exam exists.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfTotalMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "total_marks");
            int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions");
            int _cursorIndexOfSyllabus = CursorUtil.getColumnIndexOrThrow(_cursor, "syllabus");
            int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
            int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
            int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
            int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            int _cursorIndexOfSolutionVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "solution_visibility");
            int _cursorIndexOfEnrollmentVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_visibility");
            int _cursorIndexOfStandingVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "standing_visibility");
            int _cursorIndexOfResultVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "result_visibility");
            // Capacity comes from the row count, so 3 rows give three Exams, and an empty result
            // returns an empty list rather than null.
            _result = new ArrayList<>(_cursor.getCount());
            // Each moveToNext advances one row from the before-first position and returns false
            // after the last row, which ends the loop.
            while (_cursor.moveToNext()) {
                final Exam _item;
                // Integer fields read 0 when the stored value is NULL, and text fields come back
                // as null.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpProgram = _cursor.getInt(_cursorIndexOfProgram);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                String _tmpImage = _cursor.getString(_cursorIndexOfImage);
                String _tmpState = _cursor.getString(_cursorIndexOfState);
                String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                String _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                int _tmpTotalMarks = _cursor.getInt(_cursorIndexOfTotalMarks);
                int _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
                String _tmpSyllabus = _cursor.getString(_cursorIndexOfSyllabus);
                final Config _tmpConfig;
                // Config is stored as text and parsed by the DAO's converter; an exception here
                // leaves the loop, and the finally block still runs.
                _tmpConfig = this.dao.configConverter.parse(_cursor.getString(_cursorIndexOfConfig));
                final ExamStatistics _tmpStatistics;
                _tmpStatistics = this.dao.statisticsConverter.parse(_cursor.getString(_cursorIndexOfStatistics));
                int _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                final List<Integer> _tmpQuestions;
                // The questions column holds a serialized integer list that integerListConverter
                // turns back into List<Integer>.
                _tmpQuestions = this.dao.integerListConverter.deserialize(_cursor.getString(_cursorIndexOfQuestions));
                String _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                String _tmpSolutionVisibility = _cursor.getString(_cursorIndexOfSolutionVisibility);
                String _tmpEnrollmentVisibility = _cursor.getString(_cursorIndexOfEnrollmentVisibility);
                String _tmpStandingVisibility = _cursor.getString(_cursorIndexOfStandingVisibility);
                String _tmpResultVisibility = _cursor.getString(_cursorIndexOfResultVisibility);
                // Arguments must stay in Exam's constructor order; because every value is first
                // held in a named local, a column can be added or moved by changing its lookup,
                // its local and its position here.
                _item = new Exam(_tmpId, _tmpProgram, _tmpTitle, _tmpDescription, _tmpImage, _tmpState, _tmpStartTime, _tmpEndTime, _tmpDuration, _tmpTotalMarks, _tmpTotalQuestions, _tmpSyllabus, _tmpConfig, _tmpStatistics, _tmpCost, _tmpQuestions, _tmpCreatedDate, _tmpModifiedDate, _tmpSolutionVisibility, _tmpEnrollmentVisibility, _tmpStandingVisibility, _tmpResultVisibility);
                _result.add(_item);
            }
        } finally {
            // The cursor closes before the statement is released, and the statement must not be
            // run again after release.
            _cursor.close();
            this.statement.release();
        }
        return _result;
    }
}
