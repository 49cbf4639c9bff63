/*
 * Borrows the DAO's shared statement and database, and runs the statement between beginTransaction
 * and endTransaction. The finally block hands the statement back to the DAO.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

  /**
   * Runs programDao's shared delete-everything statement in one transaction and returns Unit.
   */
  public class ProgramDeleteAllCallable implements Callable {
    public final ProgramDaoImpl programDao;

   public ProgramDeleteAllCallable(final ProgramDaoImpl programDao) {
        this.programDao=programDao;
    }

    @Override
    public Object call() {
      androidx.sqlite.db.SupportSQLiteStatement statement=programDao.deleteAllStatement.acquire();
      programDao.database.beginTransaction();

      // If executeUpdateDelete throws, result is never set. The exception then leaves after the
      // finally block ends the transaction unmarked, rolling it back, and releases the statement.
      Unit result = null;
      try {
         statement.executeUpdateDelete();
         programDao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         programDao.database.endTransaction();
         programDao.deleteAllStatement.release(statement);
      }
      return result;
    }
  }
