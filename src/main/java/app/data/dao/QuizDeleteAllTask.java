/*
 * Deletes every Quiz row using the DAO's shared delete statement inside a transaction, returning
 * Unit for coroutine callers.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class QuizDeleteAllTask implements Callable<Unit> {
    public final QuizDaoImpl quizDao;
    public QuizDeleteAllTask(QuizDaoImpl quizDao) {
        this.quizDao = quizDao;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Unit call() {
        final SupportSQLiteStatement stmt = quizDao.deleteAllStatement.acquire();
        quizDao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            quizDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            quizDao.database.endTransaction();
            // Releasing after the transaction ends hands the shared statement back for reuse even
            // when the delete throws.
            quizDao.deleteAllStatement.release(stmt);
        }
    }
}
