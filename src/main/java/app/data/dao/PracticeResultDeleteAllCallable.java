/*
 * Deletes every row the DAO's shared delete statement targets, inside a transaction, and returns
 * Kotlin's Unit after a successful commit.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

  public class PracticeResultDeleteAllCallable implements Callable {
    public final PracticeResultDaoImpl practiceResultDao;

   public PracticeResultDeleteAllCallable(final PracticeResultDaoImpl practiceResultDao) {
        this.practiceResultDao=practiceResultDao;
    }

    @Override
    public Object call() {
      androidx.sqlite.db.SupportSQLiteStatement statement=practiceResultDao.deleteAllStatement.acquire();
      // The statement is acquired before the transaction begins and released only after it ends.
      // It is therefore handed back whether the delete commits or rolls back.
      practiceResultDao.database.beginTransaction();

      Unit result = null;
      try {
         statement.executeUpdateDelete();
         practiceResultDao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         practiceResultDao.database.endTransaction();
         practiceResultDao.deleteAllStatement.release(statement);
      }
      return result;
    }
  }
