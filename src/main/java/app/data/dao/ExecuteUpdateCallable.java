package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Runs the dao's setBookmarkStatement with a name and a count and returns the Integer that f()
 * gives back.
 */
public class ExecuteUpdateCallable implements Callable<Integer> {

    public final QuestionDao dao;
    public final String name;
    public final int count;

    public ExecuteUpdateCallable(QuestionDao dao, String name, int count) {
        this.dao = dao;
        this.name = name;
        this.count = count;
    }


    @Override
    public Integer call() throws Exception {

        // Parameter 1 takes the name, binding NULL when it is null; parameter 2 takes the count.
        final i.y.a.f.f _stmt = dao.setBookmarkStatement.a();
        if (name == null) {
            _stmt.e.bindNull(1);
        } else {
            _stmt.e.bindString(1, name);
        }
        _stmt.e.bindLong(2, count);
        dao.database.c();
        try {
            final Integer _result = _stmt.f();
            // l() is reached only when f() returns; g() in the finally runs either way.
            dao.database.l();
            return _result;
        } finally {
            dao.database.g();
            // release the shared statement so it can be acquired again
            i.w.l_2 statement = dao.setBookmarkStatement;
            if (_stmt == statement.c) {
                statement.a_4.set(false);
            }
        }

    }
}
