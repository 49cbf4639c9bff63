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

/**
 * Reads every row of an exam query into Exam objects; the query is released after one call, so an
 * instance runs only once.
 */
public class ExamListQuery2 implements Callable<List<Exam>> {
    public final ExamDaoImpl database;
    public final RoomSQLiteQuery query;
    public ExamListQuery2(ExamDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<Exam> call(){
        // The false argument means no cancellation signal, so the query runs to completion.
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // Column indexes are resolved by name once, before the loop, rather than per row.
            final int idColumnIndex = i.o.a.o(cursor, "id"),
                    programColumnIndex = i.o.a.o(cursor, "program"),
                    titleColumnIndex = i.o.a.o(cursor, "title"),
                    descriptionColumnIndex = i.o.a.o(cursor, "description"),
                    imageColumnIndex = i.o.a.o(cursor, "image"),
                    stateColumnIndex = i.o.a.o(cursor, "state"),
                    startTimeColumnIndex = i.o.a.o(cursor, "start_time"),
                    endTimeColumnIndex = i.o.a.o(cursor, "end_time"),
                    durationColumnIndex = i.o.a.o(cursor, "duration"),
                    totalMarksColumnIndex = i.o.a.o(cursor, "total_marks"),
                    totalQuestionsColumnIndex = i.o.a.o(cursor, "total_questions"),
                    syllabusColumnIndex = i.o.a.o(cursor, "syllabus"),
                    configColumnIndex = i.o.a.o(cursor, "config"),
                    statisticsColumnIndex = i.o.a.o(cursor, "statistics"),
                    costColumnIndex = i.o.a.o(cursor, "cost"),
                    questionsColumnIndex = i.o.a.o(cursor, "questions"),
                    createdDateColumnIndex = i.o.a.o(cursor, "created_date"),
                    modifiedDateColumnIndex = i.o.a.o(cursor, "modified_date"),
                    solutionVisibilityColumnIndex = i.o.a.o(cursor, "solution_visibility"),
                    enrollmentVisibilityColumnIndex = i.o.a.o(cursor, "enrollment_visibility"),
                    standingVisibilityColumnIndex = i.o.a.o(cursor, "standing_visibility"),
                    resultVisibilityColumnIndex = i.o.a.o(cursor, "result_visibility");
            // The cursor count presizes the list to avoid regrowth; an empty result gives an empty
            // list, never null.
            final List<Exam> _result = new ArrayList<>(cursor.getCount());
            // moveToNext from the initial position before the first row visits every row,
            // including the first.
            while (cursor.moveToNext()) {
                final int program = cursor.getInt(programColumnIndex),
                        id = cursor.getInt(idColumnIndex),
                        totalMarks = cursor.getInt(totalMarksColumnIndex),
                        totalQuestions = cursor.getInt(totalQuestionsColumnIndex),
                        cost = cursor.getInt(costColumnIndex);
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
                // Config, statistics and question-id columns hold serialized text and are parsed
                // through the shared converters on the owning DAO.
                Config config = database.configConverter.parse(cursor.getString(configColumnIndex));
                ExamStatistics examStatistics = database.statisticsConverter.parse(cursor.getString(statisticsColumnIndex));
                List<Integer> questions = database.integerListConverter.deserialize(cursor.getString(questionsColumnIndex));
                // Constructor arguments are positional; the order here must match the Exam
                // constructor exactly, since many of them share the String type.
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
            // Closing the cursor and releasing the query happen in finally, so an exception from a
            // converter still returns the query to its pool.
            cursor.close();
            query.release();
        }
    }
}
