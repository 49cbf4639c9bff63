/*
 * Executes a prepared Room query and converts each result row into an Exam, returning them
 * together from call(). The ExamDaoImpl provides the database handle and the converters that turn
 * stored text back into the Config, ExamStatistics and List<Integer> fields. Column indexes are
 * resolved once, each row then becomes one Exam, and a finally block closes the cursor and
 * releases the statement even if mapping fails.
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

public class RunningExamsQuery implements Callable<List<Exam>> {
    /**
     * Holds the database and the configConverter, statisticsConverter and integerListConverter
     * used while mapping rows.
     */
    public final ExamDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public RunningExamsQuery(final ExamDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Exam> call() {
        final List<Exam> _result;
        // false means Room returns the live cursor without copying it, and null gives no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // All 22 indexes are fixed before iteration; a column the query does not return makes
            // this throw IllegalArgumentException.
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
            // Sized from getCount, so 2 rows give capacity 2 and two Exams; zero rows give an
            // empty list.
            _result = new ArrayList<>(_cursor.getCount());
            // The first moveToNext moves from before-first onto row one, and the loop stops when
            // it returns false.
            while (_cursor.moveToNext()) {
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
                // The config and statistics columns hold text that the DAO's converters parse; if
                // a converter throws, the exception escapes after cleanup.
                Config _tmpConfig = this.dao.configConverter.parse(_cursor.getString(_cursorIndexOfConfig));
                ExamStatistics _tmpStatistics = this.dao.statisticsConverter.parse(_cursor.getString(_cursorIndexOfStatistics));
                int _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                // The argument order mirrors Exam's constructor, so any column change needs the
                // lookup and this position updated together; integer fields read 0 when the column
                // is NULL.
                _result.add(new Exam(_tmpId, _tmpProgram, _tmpTitle, _tmpDescription, _tmpImage, _tmpState, _tmpStartTime, _tmpEndTime, _tmpDuration, _tmpTotalMarks, _tmpTotalQuestions, _tmpSyllabus, _tmpConfig, _tmpStatistics, _tmpCost, this.dao.integerListConverter.deserialize(_cursor.getString(_cursorIndexOfQuestions)), _cursor.getString(_cursorIndexOfCreatedDate), _cursor.getString(_cursorIndexOfModifiedDate), _cursor.getString(_cursorIndexOfSolutionVisibility), _cursor.getString(_cursorIndexOfEnrollmentVisibility), _cursor.getString(_cursorIndexOfStandingVisibility), _cursor.getString(_cursorIndexOfResultVisibility)));
            }
        } finally {
            // The cursor is closed first, then the statement goes back to Room's pool; it cannot
            // be reused, so each instance serves one call().
            _cursor.close();
            this.statement.release();
        }
        return _result;
    }
}
