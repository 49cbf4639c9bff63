/*
 * Runs the QuizResultDaoImpl's shared delete statement inside a transaction and returns Kotlin's
 * Unit once the change is committed.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

   public class QuizResultDeleteAllCallable implements Callable {
    public final QuizResultDaoImpl quizResultDao;

     public QuizResultDeleteAllCallable(final QuizResultDaoImpl quizResultDao) {
        this.quizResultDao=quizResultDao;
    }

    @Override
    public Object call() {
      androidx.sqlite.db.SupportSQLiteStatement statement=quizResultDao.deleteAllStatement.acquire();
      // Acquire comes before beginTransaction, and release comes after endTransaction in finally.
      // The pooled statement is returned even when the delete fails and is rolled back.
      quizResultDao.database.beginTransaction();

      Unit result = null;
      try {
         statement.executeUpdateDelete();
         quizResultDao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         quizResultDao.database.endTransaction();
         quizResultDao.deleteAllStatement.release(statement);
      }
      return result;
    }
  }
