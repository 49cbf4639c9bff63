package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

   /**
    * Runs the shared delete-everything statement for QuizResult in one transaction and returns
    * Unit.
    */
   public class QuizResultDeleteAllCallable implements Callable {
    public final QuizResultDao quizResultDao;

     public QuizResultDeleteAllCallable(final QuizResultDao quizResultDao) {
        this.quizResultDao=quizResultDao;
    }

    @Override
    public Object call() {
      // Acquired outside the transaction and always handed back in finally, after the transaction
      // has closed.
      i.y.a.f.f statement=quizResultDao.deleteAllStatement.a();
      quizResultDao.database.c();

      Unit result = null;
      try {
         statement.f();
         quizResultDao.database.l();
         result = Unit.INSTANCE;
      } finally {
         quizResultDao.database.g();
         quizResultDao.deleteAllStatement.c(statement);
      }
      return result;
    }
  }
