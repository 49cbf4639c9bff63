/*
 * Empties the table behind the given ProgramsQuestionDaoImpl by running that DAO's shared delete
 * statement inside a transaction. ProgramsQuestionDaoImpl.deleteAll passes it to
 * CoroutinesRoom.execute.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public class DeleteAllProgramsQuestionsCallable implements java.util.concurrent.Callable<Unit> {
  public final ProgramsQuestionDaoImpl dao;

  public DeleteAllProgramsQuestionsCallable(ProgramsQuestionDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
    dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Without setTransactionSuccessful, this rolls the delete back.
      dao.__db.endTransaction();
      dao.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
