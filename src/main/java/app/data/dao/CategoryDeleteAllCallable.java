/*
 * Empties the Category table within a database transaction and reports completion with Unit. It
 * borrows the DAO's shared delete statement and database, and it returns the statement once the
 * transaction has ended.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Raw Callable; call returns Unit.INSTANCE as an Object so it can be passed to
 * CoroutinesRoom.execute.
 */
public class CategoryDeleteAllCallable implements Callable {

    public final CategoryDaoImpl dao;

    public CategoryDeleteAllCallable(CategoryDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so the compiled statement is returned to the DAO on success and failure alike.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(_stmt);
        }
    }
}
