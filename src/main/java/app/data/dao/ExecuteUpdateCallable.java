package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Runs the dao's setBookmarkStatement with a name and a count and returns the Integer that executeUpdateDelete()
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
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = dao.setBookmarkStatement.acquire();
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        _stmt.bindLong(2, count);
        dao.database.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when executeUpdateDelete() returns; endTransaction() in the finally runs either way.
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
            // release the shared statement so it can be acquired again
            dao.setBookmarkStatement.release(_stmt);
        }

    }
}
