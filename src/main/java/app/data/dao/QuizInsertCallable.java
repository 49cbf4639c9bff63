/*
 * Inserts one Quiz through the DAO's quizInsertionAdapter in its own transaction and returns the
 * generated row id.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.Quiz;

import java.util.concurrent.Callable;

   public class QuizInsertCallable implements Callable {
      public final QuizDaoImpl quizDao;
      public final Quiz quiz;

     public QuizInsertCallable(final QuizDaoImpl quizDao, final Quiz quiz) {
        this.quizDao = quizDao;
        this.quiz = quiz;
      }

      @Override
      public Object call() {
         quizDao.database.beginTransaction();
         try {
            long _result = quizDao.quizInsertionAdapter.insertAndReturnId(quiz);
            // Without this mark, endTransaction would roll the insert back. The mark is skipped
            // whenever the insert throws.
            quizDao.database.setTransactionSuccessful();
            return _result;
         } finally {
            quizDao.database.endTransaction();
         }
      }
   }
