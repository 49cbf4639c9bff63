/*
 * Executes a prepared exam query and builds a list holding one Exam per returned row. Column
 * indexes are resolved once by name. For each row, the integer and text columns are read into
 * locals, the config, statistics and questions columns are decoded through the DAO's converters,
 * and the locals are passed to the Exam constructor. The cursor is closed and the query released
 * when the call finishes, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valrimex.job_preparation.data.model.pojo.Config;
import com.valrimex.job_preparation.data.model.pojo.Exam;
import com.valrimex.job_preparation.data.model.pojo.ExamStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ExamRowsQuery implements Callable<List<Exam>> {
    /**
     * Supplies the Room database and the config, statistics and integer-list converters used while
     * mapping rows.
     */
    public final ExamDaoImpl database;
    /**
     * Bound query owned by this task; call releases it, so it cannot be run twice.
     */
    public final RoomSQLiteQuery query;
    public ExamRowsQuery(ExamDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<Exam> call(){
        // Runs the query directly on the cursor without copying it and without a cancellation
        // signal.
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // Lookups by name let the SELECT order its columns freely; if any of the 22 names is
            // absent, the call throws IllegalArgumentException before building a row.
            final int idColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id"),
                    programColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "program"),
                    titleColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title"),
                    descriptionColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description"),
                    imageColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image"),
                    stateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "state"),
                    startTimeColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time"),
                    endTimeColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_time"),
                    durationColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duration"),
                    totalMarksColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_marks"),
                    totalQuestionsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_questions"),
                    syllabusColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "syllabus"),
                    configColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "config"),
                    statisticsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "statistics"),
                    costColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cost"),
                    questionsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "questions"),
                    createdDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_date"),
                    modifiedDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified_date"),
                    solutionVisibilityColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "solution_visibility"),
                    enrollmentVisibilityColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "enrollment_visibility"),
                    standingVisibilityColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "standing_visibility"),
                    resultVisibilityColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "result_visibility");
            // Preallocated to the cursor's row count; zero rows give an empty list.
            final List<Exam> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reads go by column index, so the order of these declarations does not affect the
                // values; id, program, total marks, total questions and cost are taken as ints.
                final int program = cursor.getInt(programColumnIndex),
                        id = cursor.getInt(idColumnIndex),
                        totalMarks = cursor.getInt(totalMarksColumnIndex),
                        totalQuestions = cursor.getInt(totalQuestionsColumnIndex),
                        cost = cursor.getInt(costColumnIndex);
                // Fourteen text columns are kept as the raw strings the cursor returns, with no
                // parsing.
                final String title = cursor.getString(titleColumnIndex),
                        description = cursor.getString(descriptionColumnIndex),
                        image = cursor.getString(imageColumnIndex),
                        state = cursor.getString(stateColumnIndex),
                        startTime = cursor.getString(startTimeColumnIndex),
                        endTime = cursor.getString(endTimeColumnIndex),
                        duration = cursor.getString(durationColumnIndex),
                        syllabus = cursor.getString(syllabusColumnIndex),
                        createdDate = cursor.getString(createdDateColumnIndex),
                        modifiedDate = cursor.getString(modifiedDateColumnIndex),
                        solutionVisibility = cursor.getString(solutionVisibilityColumnIndex),
                        enrollmentVisibility = cursor.getString(enrollmentVisibilityColumnIndex),
                        standingVisibility = cursor.getString(standingVisibilityColumnIndex),
                        resultVisibility = cursor.getString(resultVisibilityColumnIndex);
                // Config, statistics and the question id list are stored as text and decoded per
                // row by the DAO's converters; an exception from a converter ends the whole call,
                // and the finally block still closes the cursor.
                Config config = database.configConverter.parse(cursor.getString(configColumnIndex));
                ExamStatistics examStatistics = database.statisticsConverter.parse(cursor.getString(statisticsColumnIndex));
                List<Integer> questions = database.integerListConverter.deserialize(cursor.getString(questionsColumnIndex));
                // Arguments are positional and must follow the constructor's parameter order
                // exactly; id precedes program here even though program was read first.
                _result.add(new Exam(
                        id,
                        program,
                        title,
                        description,
                        image,
                        state,
                        startTime,
                        endTime,
                        duration,
                        totalMarks,
                        totalQuestions,
                        syllabus,
                        config,
                        examStatistics,
                        cost,
                        questions,
                        createdDate,
                        modifiedDate,
                        solutionVisibility,
                        enrollmentVisibility,
                        standingVisibility,
                        resultVisibility
                ));
            }
            return _result;
        } finally {
            // Cleanup runs on success and on any exception; releasing returns the query to Room's
            // shared pool.
            cursor.close();
            query.release();
        }
    }
}
