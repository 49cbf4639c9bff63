package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Runs the dao's setBookmarkStatement with a bookmarkValue and a questionId and returns the Integer that executeUpdateDelete()
 * gives back.
 */
public class ExecuteUpdateCallable implements Callable<Integer> {

    public final QuestionDaoImpl dao;
    public final String bookmarkValue;
    public final int questionId;

    public ExecuteUpdateCallable(QuestionDaoImpl dao, String bookmarkValue, int questionId) {
        this.dao = dao;
        this.bookmarkValue = bookmarkValue;
        this.questionId = questionId;
    }


    @Override
    public Integer call() throws Exception {

        // Parameter 1 takes the bookmark value, binding NULL when it is null; parameter 2 takes the question id.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = dao.setBookmarkStatement.acquire();
        if (bookmarkValue == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, bookmarkValue);
        }
        _stmt.bindLong(2, questionId);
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
