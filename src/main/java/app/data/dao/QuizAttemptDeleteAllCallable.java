/*
 * Clears a table with the ResultDaoImpl's shared delete statement inside a transaction and returns
 * Kotlin's Unit after the commit.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

 public class QuizAttemptDeleteAllCallable implements Callable {
  public final ResultDaoImpl quizAttemptDao;

 public QuizAttemptDeleteAllCallable(final ResultDaoImpl quizAttemptDao) {
      this.quizAttemptDao=quizAttemptDao;
  }

  @Override
  public Object call() {
    androidx.sqlite.db.SupportSQLiteStatement statement=quizAttemptDao.deleteAllStatement.acquire();
    // Should the delete throw, the transaction ends without the success mark and is rolled back.
    // The statement is still released, and call() exits by exception, not with null.
    quizAttemptDao.database.beginTransaction();

    Unit unit = null;
    try {
       statement.executeUpdateDelete();
       quizAttemptDao.database.setTransactionSuccessful();
       unit = Unit.INSTANCE;
    } finally {
       quizAttemptDao.database.endTransaction();
       quizAttemptDao.deleteAllStatement.release(statement);
    }
    return unit;
  }
}
