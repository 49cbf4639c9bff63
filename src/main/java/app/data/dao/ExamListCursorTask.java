/*
 * Runs a prepared exam query against the DAO's database and turns the cursor into a list of Exam
 * objects, one per row. Column positions are looked up once by name. Each row's plain columns are
 * then read directly, while the config, statistics and questions text goes through the DAO's
 * converters. The query object is single use: it is released back to Room when the call ends,
 * whether it returns or throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valrimex.job_preparation.data.model.pojo.Exam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of an exam query to Exam; same column contract as ExamRowsQuery, but values are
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
        // false keeps the cursor uncopied and null passes no cancellation signal.
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // Indexes are resolved by column name once, before the loop, so the SELECT may list
            // columns in any order; a missing column makes getColumnIndexOrThrow throw
            // IllegalArgumentException before any row is read.
            int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id"),
                    program = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "program"),
                    title = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title"),
                    description = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description"),
                    image = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image"),
                    state = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "state"),
                    startTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time"),
                    endTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_time"),
                    duration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duration"),
                    totalMarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_marks"),
                    totalQuestions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_questions"),
                    syllabus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "syllabus"),
                    config = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "config"),
                    statistics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "statistics"),
                    cost = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cost"),
                    questions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "questions"),
                    createdDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_date"),
                    modifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "modified_date"),
                    solutionVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "solution_visibility"),
                    enrollmentVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "enrollment_visibility"),
                    standingVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "standing_visibility"),
                    resultVisibility = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "result_visibility");
            // Sized from the row count so an n-row result needs no resizing; an empty cursor
            // yields an empty list, never null.
            final List<Exam> _result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits row one first and
            // returns false after the last.
            while (cursor.moveToNext()) {
                // Java evaluates arguments left to right, so the cursor reads and converter calls
                // run in the order of the Exam constructor parameters; arguments are positional,
                // so reordering a line here changes which value lands in which field.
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
            // Closing the cursor and releasing the query both happen even if a column lookup or
            // converter throws; after release the query must not be bound or run again.
            cursor.close();
            query.release();
        }
    }
}
