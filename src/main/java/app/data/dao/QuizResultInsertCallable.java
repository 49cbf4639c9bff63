/*
 * Inserts one QuizResult through the DAO's insertion adapter inside a transaction and returns the
 * new row id as a boxed Long.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.QuizResult;

import java.util.concurrent.Callable;

   public class QuizResultInsertCallable implements Callable {
      public final QuizResultDaoImpl quizResultDao;
      public final QuizResult quizResult;

      public QuizResultInsertCallable(final QuizResultDaoImpl quizResultDao, final QuizResult quizResult) {
        this.quizResultDao = quizResultDao;
        this.quizResult = quizResult;
      }

      @Override
      public Object call() {
         quizResultDao.database.beginTransaction();
         try {
            long _result = quizResultDao.insertionAdapter.insertAndReturnId(quizResult);
            // Success is marked only after the insert returns. An exception from insertAndReturnId
            // leaves it unmarked, so endTransaction rolls back.
            quizResultDao.database.setTransactionSuccessful();
            return _result;
         } finally {
            quizResultDao.database.endTransaction();
         }
      }
   }
