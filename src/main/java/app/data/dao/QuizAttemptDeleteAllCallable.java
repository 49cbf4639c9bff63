package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

 /**
  * Runs quizAttemptDao's shared delete-everything statement in one transaction and returns Unit.
  */
 public class QuizAttemptDeleteAllCallable implements Callable {
  public final ResultDaoImpl quizAttemptDao;

 public QuizAttemptDeleteAllCallable(final ResultDaoImpl quizAttemptDao) {
      this.quizAttemptDao=quizAttemptDao;
  }

  @Override
  public Object call() {
    // Acquired before the transaction opens and always handed back in finally, after the
    // transaction is closed.
    i.y.a.f.f statement=quizAttemptDao.deleteAllStatement.a();
    quizAttemptDao.database.c();

    Unit unit = null;
    try {
       statement.f();
       quizAttemptDao.database.l();
       unit = Unit.INSTANCE;
    } finally {
       quizAttemptDao.database.g();
       quizAttemptDao.deleteAllStatement.c(statement);
    }
    return unit;
  }
}
