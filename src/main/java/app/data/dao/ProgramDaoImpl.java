/*
 * Stores and reads Program rows for coroutine callers. Each read acquires a pooled query, binds
 * the program id, and runs a Callable through CoroutinesRoom.execute. The Callable maps the cursor
 * and resumes the Continuation. Inserts use the INSERT OR REPLACE adapter inside a transaction,
 * and deletes go through ProgramDeleteAllCallable with the shared delete statement. ProgramQuery
 * and ProgramListQuery read this object's public database field to run their cursors.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Program;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Fields are public so ProgramQuery, ProgramListQuery and ProgramDeleteAllCallable can use them
 * from outside this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDaoImpl implements ProgramDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<Program> insertionAdapter;

    public final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public ProgramDaoImpl(androidx.room.RoomDatabase __roomDatabase) {
        this.database = __roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Program>(__roomDatabase) {
            @Override
            public String createQuery() {
                // A program that collides on a unique key replaces the existing row. bind fills
                // the eight placeholders in this column order.
                return "INSERT OR REPLACE INTO `Program` (`id`,`title`,`description`,`image`,`notice`,`syllabus`,`created_date`,`modified_date`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Program value) {
                // Only id is a primitive; every other column is a String that becomes SQL NULL
                // when absent.
                stmt.bindLong(1, (long) value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                if (value.getNotice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNotice());
                }
                if (value.getSyllabus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSyllabus());
                }
                if (value.getCreated_date() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getModified_date());
                }
            }
        };
        // Shared compiled statement that removes every Program row; each acquire must be matched
        // by a release.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(__roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "delete from Program";
                return _query;
            }
        };
    }

    // Writes the whole list in one transaction, so a failure part way leaves none of it stored.
    public Object insertPrograms(final List<? extends Program> programs,
                                 Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful is reached only when every insert succeeds; otherwise
                // endTransaction rolls the batch back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(programs);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Resolves to the image column of the program with the given id, or null when there is no such
    // row or the column is NULL.
    public Object getProgramImage(int programId, Continuation<? super String> $completion) {
        final String _sql = "select image from Program where id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, programId);
        // Read-only, so no transaction is requested.
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<String>() {
            @Override
            public String call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        // Index 0 is the only column the query selects, so no name lookup is
                        // needed.
                        _tmp = _cursor.getString(0);
                        _result = _tmp;
                    } else {
                        // No matching program gives null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Fetches one full Program row by id; mapping and releasing the query are done by
    // ProgramQuery.
    public Object getProgramById(int id, Continuation<? super Program> $completion) {
        // "select *" depends on ProgramQuery finding each column by name, so the order of columns
        // in the table does not matter.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("select * from Program where id = ?", 1);
        _statement.bindLong(1, id);
        return androidx.room.CoroutinesRoom.execute(database, false, new ProgramQuery(this, _statement), $completion);
    }

    // Deletion runs in ProgramDeleteAllCallable with the shared delete statement held here.
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new ProgramDeleteAllCallable(this), $completion);
    }

    // Alias for deleteAll with identical effect.
    public Object clear(final Continuation<? super Unit> $completion) {
        return deleteAll($completion);
    }
}
