package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

  /**
   * Runs examDao's shared delete-everything statement in one transaction and returns Unit.
   */
  public class ExamDeleteAllCallable implements Callable {
    public final ProgramDaoImpl examDao;

   public ExamDeleteAllCallable(final ProgramDaoImpl examDao) {
        this.examDao=examDao;
    }

    @Override
    public Object call() {
      // Acquired before the transaction and always handed back in finally, after the transaction
      // closes.
      androidx.sqlite.db.SupportSQLiteStatement statement=examDao.deleteAllStatement.acquire();
      examDao.database.beginTransaction();

      Unit result = null;
      try {
         statement.executeUpdateDelete();
         examDao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         examDao.database.endTransaction();
         examDao.deleteAllStatement.release(statement);
      }
      return result;
    }
  }
