/*
 * Inserts one PracticeResult through the DAO's insertion adapter inside a transaction and returns
 * the new row id as a boxed Long.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.PracticeResult;

import java.util.concurrent.Callable;

   public class PracticeResultInsertCallable implements Callable {
    public final PracticeResultDaoImpl practiceResultDao;

    public final PracticeResult practiceResult;

    public PracticeResultInsertCallable(final PracticeResultDaoImpl practiceResultDao,
        final PracticeResult practiceResult) {
        this.practiceResultDao=practiceResultDao;
        this.practiceResult=practiceResult;
    }

    @Override
    public Object call() {
      practiceResultDao.database.beginTransaction();
      try {
        long _result=this.practiceResultDao.insertionAdapter.insertAndReturnId(practiceResult);
        // Marking success before returning lets endTransaction commit. If insertAndReturnId
        // throws, the finally block ends the transaction without that mark, rolling the insert
        // back.
        practiceResultDao.database.setTransactionSuccessful();
        return _result;
      } finally {
        practiceResultDao.database.endTransaction();
      }
    }
  }
