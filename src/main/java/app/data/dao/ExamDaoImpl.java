/*
 * Stores and reads Exam rows through Room. insertionAdapter turns each Exam into one
 * insert-or-replace row of 22 columns, writing config and statistics as JSON text and the question
 * ids as text through the converter fields. findExamById reads those columns back into an Exam
 * with the matching parse and deserialize calls. Each query acquires a statement, binds its
 * arguments and passes it, inside a callable, to CoroutinesRoom.execute, which suspends the caller
 * until it is done; writes pass true so Room runs them in a transaction. The three per-program
 * queries share one statement builder that differs only in the state it binds.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.converter.ConfigParser;
import app.data.converter.ExamStatisticsParser;
import app.data.converter.IntegerListConverter;

import com.valrimex.job_preparation.data.model.pojo.Config;
import com.valrimex.job_preparation.data.model.pojo.Exam;
import com.valrimex.job_preparation.data.model.pojo.ExamStatistics;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class ExamDaoImpl implements ExamDao {



    /**
     * The database every method hands to CoroutinesRoom.execute; the insertion adapter and the
     * delete statement are built on it.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Binds one Exam into the 22 placeholders of its insert; insertExams passes it the whole list.
     */
    public final androidx.room.EntityInsertionAdapter<Exam> insertionAdapter;

    /**
     * Holds the statement that deletes every Exam row. Room's SharedSQLiteStatement compiles it
     * once and reuses it across calls.
     */
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;


    /**
     * Each DAO keeps its own converters. The bind method writes config and statistics with each
     * parser's gson.toJson and questions with serialize, while findExamById reads them with parse
     * and deserialize, so each write and read pair must agree on the text format.
     */
    public final ConfigParser configConverter = new ConfigParser();
    public final ExamStatisticsParser statisticsConverter = new ExamStatisticsParser();
    public final IntegerListConverter integerListConverter = new IntegerListConverter();

    public ExamDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;
        // Bind indices follow the column list in createQuery, from 1 id to 22 result_visibility.
        // For example, description is the fourth column, so it is bound at 4. Adding or moving a
        // column means renumbering everything after it.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Exam>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Exam value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getProgram());
                // Each nullable string column is bound as SQL NULL when its getter returns null
                // and as text otherwise.
                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                if (value.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getImage());
                }
                if (value.getState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getState());
                }
                if (value.getStart_time() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getStart_time());
                }
                if (value.getEnd_time() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEnd_time());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getDuration());
                }
                // The mark and question counts are ints taken as they are, with no null case, and
                // bound as long.
                statement.bindLong(10, value.getTotal_marks());
                statement.bindLong(11, value.getTotal_questions());
                if (value.getSyllabus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getSyllabus());
                }

                // config and statistics are stored as the JSON text their parsers' gson produces,
                // at 13 and 14; findExamById turns that text back into objects with parse.
                final String config = configConverter.gson.toJson(value.getConfig());
                statement.bindString(13, config);

                final String states = statisticsConverter.gson.toJson(value.getStatistics());
                statement.bindString(14, states);

                statement.bindLong(15, value.getCost());

                // The question id list is stored as one text value made by integerListConverter
                // and read back by its deserialize.
                final String questions = integerListConverter.serialize(value.getQuestions());
                statement.bindString(16, questions);


                // The two dates are kept as the strings the Exam holds, with no conversion; null
                // goes in as NULL.
                if (value.getCreated_date() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getModified_date());
                }
                // The four visibility settings are stored as plain strings in the last four
                // columns, 19 to 22.
                if (value.getSolution_visibility() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getSolution_visibility());
                }
                if (value.getEnrollment_visibility() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getEnrollment_visibility());
                }
                if (value.getStanding_visibility() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getStanding_visibility());
                }
                if (value.getResult_visibility() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getResult_visibility());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means an exam that clashes with a stored row on a unique key
                // overwrites it, so saving the same exams again updates them instead of failing.
                return "INSERT OR REPLACE INTO `Exam` (`id`,`program`,`title`,`description`,`image`,`state`,`start_time`,`end_time`,`duration`,`total_marks`,`total_questions`,`syllabus`,`config`,`statistics`,`cost`,`questions`,`created_date`,`modified_date`,`solution_visibility`,`enrollment_visibility`,`standing_visibility`,`result_visibility`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no where clause, the statement empties the Exam table.
                String query = "delete from Exam";
                return query;
            }
        };
    }

    /**
     * Because the list shares one transaction, an exception from any exam leaves none of the list
     * stored.
     */
    @Override
    public Object insertExams(final List<? extends Exam> exams, Continuation<? super Unit> $completion) {
        // The callable calls beginTransaction() before inserting; setTransactionSuccessful() is reached only if insert() returns without
        // throwing, and endTransaction() runs in the finally on every path.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(exams);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }


    /**
     * Inserts one exam, passing true so Room runs ExamInsertTask in a transaction.
     */
    @Override
    public Object insertExam(Exam exam, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new ExamInsertTask(this, exam), continuation);
    }



    /**
     * Looks up one exam by id and resumes the caller with it, or with null when no row matches.
     */
    @Override
    public Object findExamById(final int id, Continuation<? super Exam> continuation) {
        // Every column is aliased to its own name so the index lookups below find each one. The
        // lowercase exam still names the Exam table, since SQLite table names ignore case.
        final String _sql = "select `Exam`.`id` AS `id`, `Exam`.`program` AS `program`, `Exam`.`title` AS `title`, `Exam`.`description` AS `description`, `Exam`.`image` AS `image`, `Exam`.`state` AS `state`, `Exam`.`start_time` AS `start_time`, `Exam`.`end_time` AS `end_time`, `Exam`.`duration` AS `duration`, `Exam`.`total_marks` AS `total_marks`, `Exam`.`total_questions` AS `total_questions`, `Exam`.`syllabus` AS `syllabus`, `Exam`.`config` AS `config`, `Exam`.`statistics` AS `statistics`, `Exam`.`cost` AS `cost`, `Exam`.`questions` AS `questions`, `Exam`.`created_date` AS `created_date`, `Exam`.`modified_date` AS `modified_date`, `Exam`.`solution_visibility` AS `solution_visibility`, `Exam`.`enrollment_visibility` AS `enrollment_visibility`, `Exam`.`standing_visibility` AS `standing_visibility`, `Exam`.`result_visibility` AS `result_visibility` from exam where id = ?";
        // The statement comes from Room's shared pool with room for one argument and goes back to
        // the pool through release() once the cursor is done.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // false makes this a plain read, run without a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<Exam>() {
            @Override
            public Exam call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up once, before any row is read.
                    // getColumnIndexOrThrow throws if the result lacks a column, which catches a
                    // select list that no longer matches these names.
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
                    final Exam _result;
                    // Only the first row is read; any further rows are ignored.
                    if (_cursor.moveToFirst()) {

                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpProgram = _cursor.getInt(_cursorIndexOfProgram);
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
                        final int _tmpTotal_marks = _cursor.getInt(_cursorIndexOfTotalMarks);
                        final int _tmpTotal_questions = _cursor.getInt(_cursorIndexOfTotalQuestions);
                        final String _tmpSyllabus;
                        _tmpSyllabus = _cursor.getString(_cursorIndexOfSyllabus);
                        // config, statistics and questions come back from their stored text
                        // through the same converters the insert used.
                        final Config _tmpConfig;
                        {
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfConfig);
                            _tmpConfig = configConverter.parse(_tmp);
                        }
                        final ExamStatistics _tmpStatistics;
                        {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfStatistics);
                            _tmpStatistics = statisticsConverter.parse(_tmp_1);
                        }
                        final int _tmpCost = _cursor.getInt(_cursorIndexOfCost);
                        final List<Integer> _tmpQuestions;
                        {
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfQuestions);
                            _tmpQuestions = integerListConverter.deserialize(_tmp_2);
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
                        // Arguments go in the order of the Exam constructor, 22 values, which is
                        // also the insert's column order. Reordering one side without the other
                        // puts values into the wrong fields.
                        _result = new Exam(_tmpId,_tmpProgram,_tmpTitle,_tmpDescription,_tmpImage,_tmpState,_tmpStart_time,_tmpEnd_time,_tmpDuration,_tmpTotal_marks,_tmpTotal_questions,_tmpSyllabus,_tmpConfig,_tmpStatistics,_tmpCost,_tmpQuestions,_tmpCreated_date,_tmpModified_date,_tmpSolution_visibility,_tmpEnrollment_visibility,_tmpStanding_visibility,_tmpResult_visibility);
                    } else {
                        // No matching row, so the caller gets null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and calling release() on the statement happen even when
                    // decoding a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findAll(final String state, Continuation<? super List<Exam>> continuation) {
        // state is bound through bindState. With a null state, the test state = NULL is never true
        // in SQL, so no row matches.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("select * from Exam where state = ?", 1);
        bindState(_statement, 1, state);
        return androidx.room.CoroutinesRoom.execute(database, false, new ExamsInStateQuery(this, _statement), continuation);
    }

    @Override
    public Object findByState(final String state1, final String state2, Continuation<? super List<Exam>> continuation) {
        // Returns rows in either state, such as running or upcoming, ordered by start_time. A null
        // for one state matches nothing, which leaves only the other state's rows.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("select * from Exam where state = ? or state = ? order by start_time", 2);
        bindState(_statement, 1, state1);
        bindState(_statement, 2, state2);
        return androidx.room.CoroutinesRoom.execute(database, false, new ExamsInStatesQuery(this, _statement), continuation);
    }

    @Override
    public Object runningExams(final int programId, Continuation<? super List<Exam>> continuation) {
        // Returns the running exams of one program by start time; programExams binds the program
        // id and the literal state.
        return androidx.room.CoroutinesRoom.execute(database, false, new RunningExamsQuery(this, programExams(programId, "running")), continuation);
    }

    @Override
    public Object upcomingExams(final int programId, Continuation<? super List<Exam>> continuation) {
        // Same query shape, with the upcoming state.
        return androidx.room.CoroutinesRoom.execute(database, false, new UpcomingExamsQuery(this, programExams(programId, "upcoming")), continuation);
    }

    @Override
    public Object archivedExams(final int programId, Continuation<? super List<Exam>> continuation) {
        // Same query shape, with the archived state.
        return androidx.room.CoroutinesRoom.execute(database, false, new ArchivedExamsQuery(this, programExams(programId, "archived")), continuation);
    }

    @Override
    public Object getRunningUpcomingExams(Continuation<? super List<Exam>> continuation) {
        // Returns running and upcoming exams of every program. With no order by clause, SQLite
        // promises no row order.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("select * from Exam where state = ? or state = ?", 2);
        _statement.bindString(1, "running");
        _statement.bindString(2, "upcoming");
        return androidx.room.CoroutinesRoom.execute(database, false, new RunningUpcomingExamsQuery(this, _statement), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // true makes Room run the deletion callable in a transaction.
        return androidx.room.CoroutinesRoom.execute(database, true, new ExecuteStatementCallable(this), continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        // clear goes through deleteAll, so the two behave alike.
        return deleteAll(continuation);
    }

    // The exams of one program in one state, by start time.
    private androidx.room.RoomSQLiteQuery programExams(final int programId, final String state) {
        // Binds the program as long at 1 and the state text at 2, then returns the statement
        // unreleased. The callable it is passed to works with it after this method returns.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("select * from Exam where program = ? and state = ? order by start_time", 2);
        _statement.bindLong(1, programId);
        _statement.bindString(2, state);
        return _statement;
    }

    /**
     * A null state is bound as SQL NULL and any other value as text; findAll and findByState bind
     * through here.
     */
    private static void bindState(final androidx.room.RoomSQLiteQuery statement, final int index, final String state) {
        if (state == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, state);
        }
    }
}
