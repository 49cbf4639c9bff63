/*
 * Empties a table through the DAO's shared delete statement inside one transaction, returning
 * Kotlin's Unit once the delete commits.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

  public class AnalyticsDeleteAllCallable implements Callable {
    public final AnalyticsDaoImpl analyticsDao;

   public AnalyticsDeleteAllCallable(final AnalyticsDaoImpl analyticsDao) {
        this.analyticsDao=analyticsDao;
    }

    @Override
    public Object call() {
      androidx.sqlite.db.SupportSQLiteStatement statement=analyticsDao.deleteAllStatement.acquire();
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back. The exception then propagates, so the null start value is never
      // returned.
      analyticsDao.database.beginTransaction();

      Unit result = null;
      try {
         statement.executeUpdateDelete();
         analyticsDao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         analyticsDao.database.endTransaction();
         analyticsDao.deleteAllStatement.release(statement);
      }
      return result;
    }
  }
