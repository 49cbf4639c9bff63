package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valrimex.job_preparation.data.model.pojo.Exam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of an exam query to Exam; same column contract as ExamListQuery2, but values are
 * read inline in constructor order.
 */
public class ExamListCursorTask implements Callable<List<Exam>> {
    public final ExamDaoImpl database;
    public final RoomSQLiteQuery query;
    public ExamListCursorTask(ExamDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<Exam> call(){
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // These ints are column positions, not field values, despite the field-like names.
            int id = i.o.a.o(cursor, "id"),
                    program = i.o.a.o(cursor, "program"),
                    title = i.o.a.o(cursor, "title"),
                    description = i.o.a.o(cursor, "description"),
                    image = i.o.a.o(cursor, "image"),
                    state = i.o.a.o(cursor, "state"),
                    startTime = i.o.a.o(cursor, "start_time"),
                    endTime = i.o.a.o(cursor, "end_time"),
                    duration = i.o.a.o(cursor, "duration"),
                    totalMarks = i.o.a.o(cursor, "total_marks"),
                    totalQuestions = i.o.a.o(cursor, "total_questions"),
                    syllabus = i.o.a.o(cursor, "syllabus"),
                    config = i.o.a.o(cursor, "config"),
                    statistics = i.o.a.o(cursor, "statistics"),
                    cost = i.o.a.o(cursor, "cost"),
                    questions = i.o.a.o(cursor, "questions"),
                    createdDate = i.o.a.o(cursor, "created_date"),
                    modifiedDate = i.o.a.o(cursor, "modified_date"),
                    solutionVisibility = i.o.a.o(cursor, "solution_visibility"),
                    enrollmentVisibility = i.o.a.o(cursor, "enrollment_visibility"),
                    standingVisibility = i.o.a.o(cursor, "standing_visibility"),
                    resultVisibility = i.o.a.o(cursor, "result_visibility");
            // Presized from the cursor count; no rows gives an empty list.
            final List<Exam> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments are positional; keep this order in step with the Exam constructor.
                Exam exam = new Exam(
                        cursor.getInt(id),
                        cursor.getInt(program),
                        cursor.getString(title),
                        cursor.getString(description),
                        cursor.getString(image),
                        cursor.getString(state),
                        cursor.getString(startTime),
                        cursor.getString(endTime),
                        cursor.getString(duration),
                        cursor.getInt(totalMarks),
                        cursor.getInt(totalQuestions),
                        cursor.getString(syllabus),
                        database.configConverter.parse(cursor.getString(config)),
                        database.statisticsConverter.parse(cursor.getString(statistics)),
                        cursor.getInt(cost),
                        database.integerListConverter.deserialize(cursor.getString(questions)),
                        cursor.getString(createdDate),
                        cursor.getString(modifiedDate),
                        cursor.getString(solutionVisibility),
                        cursor.getString(enrollmentVisibility),
                        cursor.getString(standingVisibility),
                        cursor.getString(resultVisibility)
                );
                _result.add(exam);
            }
            return _result;
        } finally {
            // Release in finally so the pooled query is returned even when parsing fails.
            cursor.close();
            query.release();
        }
    }
}
