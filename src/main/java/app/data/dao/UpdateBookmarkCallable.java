/*
 * Sets is_bookmarked on one ProgramsQuestion row through the dao's shared update statement inside
 * a transaction. It returns the count of changed rows, for example 0 when no row has questionId.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

public class UpdateBookmarkCallable implements java.util.concurrent.Callable<Integer> {
  public final String bookmarkValue;

  public final int questionId;

  public final ProgramsQuestionDaoImpl dao;

  public UpdateBookmarkCallable(ProgramsQuestionDaoImpl dao, String bookmarkValue, int questionId) {
    this.dao = dao;
    this.bookmarkValue = bookmarkValue;
    this.questionId = questionId;
  }

  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdateBookmark.acquire();
    int _argIndex = 1;
    // A null bookmarkValue sets the column to SQL NULL, and getBookmarkQuestions can never match
    // that value.
    if (bookmarkValue == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookmarkValue);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, questionId);
    dao.__db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return _result;
    } finally {
      dao.__db.endTransaction();
      // Released only after the transaction ends, on success or failure.
      dao.__preparedStmtOfUpdateBookmark.release(_stmt);
    }
  }
}
