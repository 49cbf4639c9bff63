package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

/**
 * Runs the deleteAllStatement of the given ExamDaoImpl inside a transaction on that DAO's database
 * and returns Unit. The statement is acquired first and released in the finally, after the
 * transaction ends.
 */
public class ExecuteStatementCallable implements java.util.concurrent.Callable<Unit> {
  public final ExamDaoImpl dao;

  public ExecuteStatementCallable(ExamDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
    dao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
      dao.deleteAllStatement.release(_stmt);
    }
  }
}
