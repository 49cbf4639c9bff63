/*
 * Clears the table of the given UserSignInDaoImpl inside a transaction, using that DAO's shared
 * delete statement. UserSignInDaoImpl.deleteAll runs it through CoroutinesRoom.execute.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public class DeleteAllUserSignInCallable implements java.util.concurrent.Callable<Unit> {
  public final UserSignInDaoImpl dao;

  public DeleteAllUserSignInCallable(UserSignInDaoImpl dao) {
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
      // Ends the transaction before the statement is released.
      dao.__db.endTransaction();
      dao.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
