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
      i.y.a.f.f statement=examDao.deleteAllStatement.a();
      examDao.database.c();

      Unit result = null;
      try {
         statement.f();
         examDao.database.l();
         result = Unit.INSTANCE;
      } finally {
         examDao.database.g();
         examDao.deleteAllStatement.c(statement);
      }
      return result;
    }
  }
