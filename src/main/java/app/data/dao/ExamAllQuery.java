package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Config;
import com.valrimex.job_preparation.data.model.pojo.Exam;
import com.valrimex.job_preparation.data.model.pojo.ExamStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row of the given query into an Exam, in the cursor's order.
 */
public class ExamAllQuery implements Callable<List<Exam>> {

    public final i.w.j_2 query;
    public final ExamDao dao;

    public ExamAllQuery(ExamDao dao, i.w.j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Exam> call() throws Exception {
        // The cursor is opened outside the try, so the finally only has to handle a cursor that
        // already exists.
        final Cursor _cursor = i.w.p.b_2.c(dao.database, query, false, null);
        try {
            // Columns are found by name once, before the loop; each name must appear in the
            // query's result or the read below will fail.
            final int _cursorIndexOfId = i.o.a.o(_cursor, "id");
            final int _cursorIndexOfProgram = i.o.a.o(_cursor, "program");
            final int _cursorIndexOfTitle = i.o.a.o(_cursor, "title");
            final int _cursorIndexOfDescription = i.o.a.o(_cursor, "description");
            final int _cursorIndexOfImage = i.o.a.o(_cursor, "image");
            final int _cursorIndexOfState = i.o.a.o(_cursor, "state");
            final int _cursorIndexOfStartTime = i.o.a.o(_cursor, "start_time");
            final int _cursorIndexOfEndTime = i.o.a.o(_cursor, "end_time");
            final int _cursorIndexOfDuration = i.o.a.o(_cursor, "duration");
            final int _cursorIndexOfTotalMarks = i.o.a.o(_cursor, "total_marks");
            final int _cursorIndexOfTotalQuestions = i.o.a.o(_cursor, "total_questions");
            final int _cursorIndexOfSyllabus = i.o.a.o(_cursor, "syllabus");
            final int _cursorIndexOfConfig = i.o.a.o(_cursor, "config");
            final int _cursorIndexOfStatistics = i.o.a.o(_cursor, "statistics");
            final int _cursorIndexOfCost = i.o.a.o(_cursor, "cost");
            final int _cursorIndexOfQuestions = i.o.a.o(_cursor, "questions");
            final int _cursorIndexOfCreatedDate = i.o.a.o(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = i.o.a.o(_cursor, "modified_date");
            final int _cursorIndexOfSolutionVisibility = i.o.a.o(_cursor, "solution_visibility");
            final int _cursorIndexOfEnrollmentVisibility = i.o.a.o(_cursor, "enrollment_visibility");
            final int _cursorIndexOfStandingVisibility = i.o.a.o(_cursor, "standing_visibility");
            final int _cursorIndexOfResultVisibility = i.o.a.o(_cursor, "result_visibility");
            // Sized to the row count; with no rows the loop is skipped and an empty list is
            // returned.
            final List<Exam> _result = new ArrayList<Exam>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Exam _item;
                final int _tmpId;
                // Integer columns come back as 0 when NULL, while text columns come back as null.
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
                    // The three serialized columns are decoded with the dao's converters, so rows
                    // must hold text those converters accept.
                    _tmpConfig = dao.configConverter.parse(_tmp);
                }
                final ExamStatistics _tmpStatistics;
                {
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatistics);
                    _tmpStatistics = dao.statisticsConverter.parse(_tmp_1);
                }
                final int _tmpCost;
                _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                final List<Integer> _tmpQuestions;
                {
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfQuestions);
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
                // Arguments follow the Exam constructor order exactly; many neighbours are
                // Strings, so a swap would compile without error.
                _item = new Exam(_tmpId,_tmpProgram,_tmpTitle,_tmpDescription,_tmpImage,_tmpState,_tmpStart_time,_tmpEnd_time,_tmpDuration,_tmpTotal_marks,_tmpTotal_questions,_tmpSyllabus,_tmpConfig,_tmpStatistics,_tmpCost,_tmpQuestions,_tmpCreated_date,_tmpModified_date,_tmpSolution_visibility,_tmpEnrollment_visibility,_tmpStanding_visibility,_tmpResult_visibility);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block closes the cursor and calls B() on the query whether the rows were
            // read or an exception was thrown.
            _cursor.close();
            query.B();
        }
    }
}
