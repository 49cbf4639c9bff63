package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Program;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Program rows are written with INSERT OR REPLACE, so inserting again with the same id replaces
 * the stored row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDaoImpl implements QueryResult {
    public final i.w.h_2 database;

    public final i.w.d<Program> insertionAdapter;

    public final i.w.l_2 deleteAllStatement;

    public ProgramDaoImpl(i.w.h_2 __roomDatabase) {
        this.database = __roomDatabase;
        this.insertionAdapter = new i.w.d<Program>(__roomDatabase) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `Program` (`id`,`title`,`description`,`image`,`notice`,`syllabus`,`created_date`,`modified_date`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(i.y.a.f.f stmt, Program value) {
                // Id is always bound as a number; every other column takes SQL NULL when its field
                // is null.
                stmt.e.bindLong(1, (long) value.getId());
                if (value.getTitle() == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.getDescription());
                }
                if (value.getImage() == null) {
                    stmt.e.bindNull(4);
                } else {
                    stmt.e.bindString(4, value.getImage());
                }
                if (value.getNotice() == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.getNotice());
                }
                if (value.getSyllabus() == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.getSyllabus());
                }
                if (value.getCreated_date() == null) {
                    stmt.e.bindNull(7);
                } else {
                    stmt.e.bindString(7, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindString(8, value.getModified_date());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new i.w.l_2(__roomDatabase) {
            @Override
            public String b() {
                final String _query = "delete from Program";
                return _query;
            }
        };
    }

    // Inserts the whole list in one transaction, all or nothing, and an empty list writes nothing.
    public Object insertPrograms(final List<? extends Program> programs,
                                 Continuation<? super Unit> $completion) {
        return i.w.b_2.a(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.c();
                try {
                    insertionAdapter.e(programs);
                    database.l();
                    return Unit.INSTANCE;
                } finally {
                    database.g();
                }
            }
        }, $completion);
    }

    // Returns the image column of the program with this id, or null when no row matches or the
    // stored image is NULL.
    public Object getProgramImage(int programId, Continuation<? super String> $completion) {
        final String _sql = "select image from Program where id = ?";
        final i.w.j_2 _statement = i.w.j_2.k(_sql, 1);
        int _argIndex = 1;
        _statement.o(_argIndex, programId);
        return i.w.b_2.a(database, false, new Callable<String>() {
            @Override
            public String call() {
                final Cursor _cursor = i.w.p.b_2.c(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        // Index 0 is safe here because the query selects exactly one column.
                        _tmp = _cursor.getString(0);
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.B();
                }
            }
        }, $completion);
    }
}
