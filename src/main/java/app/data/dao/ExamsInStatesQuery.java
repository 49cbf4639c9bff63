/*
 * Executes a prepared Room query against an ExamDaoImpl's database and maps each returned row to
 * an Exam, collecting them in cursor order. Column positions are resolved by name once. Per row,
 * plain values are copied out of the cursor and three text columns are converted to objects by
 * converters that live on the dao. Any filter values must be bound into the query by whoever
 * builds it, since nothing is bound here.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Config;
import com.valrimex.job_preparation.data.model.pojo.Exam;
import com.valrimex.job_preparation.data.model.pojo.ExamStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ExamsInStatesQuery implements Callable<List<Exam>> {

    /**
     * Released in call()'s finally block, so one instance serves a single call().
     */
    public final androidx.room.RoomSQLiteQuery query;
    /**
     * Provides the database and the config, statistics and integer-list converters used while
     * mapping rows.
     */
    public final ExamDaoImpl dao;

    public ExamsInStatesQuery(ExamDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Exam> call() throws Exception {
        // Runs the query with no cursor copy and no cancellation signal; this happens before the
        // try, so the finally below only covers work done after the cursor exists.
        final Cursor _cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null);
        try {
            // Resolving all 22 names before the loop means a renamed or missing column fails
            // immediately with IllegalArgumentException, before any Exam is built, rather than
            // partway through the rows.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProgram = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "program");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTotalMarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_marks");
            final int _cursorIndexOfTotalQuestions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions");
            final int _cursorIndexOfSyllabus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syllabus");
            final int _cursorIndexOfConfig = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "config");
            final int _cursorIndexOfStatistics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
            final int _cursorIndexOfCost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
            final int _cursorIndexOfQuestions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
            final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfSolutionVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "solution_visibility");
            final int _cursorIndexOfEnrollmentVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_visibility");
            final int _cursorIndexOfStandingVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "standing_visibility");
            final int _cursorIndexOfResultVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "result_visibility");
            // Preallocates for the known row count; an empty result still yields an empty,
            // non-null list.
            final List<Exam> _result = new ArrayList<Exam>(_cursor.getCount());
            // Each pass reads the row the cursor currently points at; the loop stops when
            // moveToNext() reports no further row.
            while (_cursor.moveToNext()) {
                final Exam _item;
                final int _tmpId;
                // id, program, total_marks, total_questions and cost are read with getInt; all
                // other directly read columns come back as Strings and are stored unparsed,
                // including the times, duration and dates.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpProgram;
                _tmpProgram = _cursor.getInt(_cursorIndexOfProgram);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                final String _tmpStart_time;
                _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
                final String _tmpEnd_time;
                _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                final int _tmpTotal_marks;
                _tmpTotal_marks = _cursor.getInt(_cursorIndexOfTotalMarks);
                final int _tmpTotal_questions;
                _tmpTotal_questions = _cursor.getInt(_cursorIndexOfTotalQuestions);
                final String _tmpSyllabus;
                _tmpSyllabus = _cursor.getString(_cursorIndexOfSyllabus);
                final Config _tmpConfig;
                {
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfConfig);
                    // The raw config string is handed over unchanged; empty, NULL or malformed
                    // input is whatever configConverter makes of it, and an exception thrown there
                    // propagates out of call().
                    _tmpConfig = dao.configConverter.parse(_tmp);
                }
                final ExamStatistics _tmpStatistics;
                {
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatistics);
                    // statistics follows the same path, turning stored text into an ExamStatistics
                    // through the dao's converter.
                    _tmpStatistics = dao.statisticsConverter.parse(_tmp_1);
                }
                final int _tmpCost;
                _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                final List<Integer> _tmpQuestions;
                {
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfQuestions);
                    // The questions column holds a serialized list that integerListConverter turns
                    // into List<Integer>.
                    _tmpQuestions = dao.integerListConverter.deserialize(_tmp_2);
                }
                final String _tmpCreated_date;
                _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                final String _tmpModified_date;
                _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                final String _tmpSolution_visibility;
                _tmpSolution_visibility = _cursor.getString(_cursorIndexOfSolutionVisibility);
                final String _tmpEnrollment_visibility;
                _tmpEnrollment_visibility = _cursor.getString(_cursorIndexOfEnrollmentVisibility);
                final String _tmpStanding_visibility;
                _tmpStanding_visibility = _cursor.getString(_cursorIndexOfStandingVisibility);
                final String _tmpResult_visibility;
                _tmpResult_visibility = _cursor.getString(_cursorIndexOfResultVisibility);
                // Purely positional call: the 22 values must line up with Exam's constructor
                // parameters, and mismatched String positions would not be caught at compile time.
                _item = new Exam(_tmpId,_tmpProgram,_tmpTitle,_tmpDescription,_tmpImage,_tmpState,_tmpStart_time,_tmpEnd_time,_tmpDuration,_tmpTotal_marks,_tmpTotal_questions,_tmpSyllabus,_tmpConfig,_tmpStatistics,_tmpCost,_tmpQuestions,_tmpCreated_date,_tmpModified_date,_tmpSolution_visibility,_tmpEnrollment_visibility,_tmpStanding_visibility,_tmpResult_visibility);
                _result.add(_item);
            }
            // The finished list leaves through the try; the finally still closes the cursor, after
            // all row data has been copied out.
            return _result;
        } finally {
            // The cursor is closed and release() is called on the query on both the normal and the
            // exception path.
            _cursor.close();
            query.release();
        }
    }
}
