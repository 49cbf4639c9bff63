package app.data.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Callable to execute the transaction.
 */
public class QuestionDeleteAllCallable implements Callable<Unit> {
    /**
     * Gives access to the database and to the shared delete-all statement.
     */
    public final QuestionDaoImpl dao;

    /**
     * Holds only the DAO reference, so one instance can run many times; each call acquires and
     * releases the shared statement itself.
     */
    public QuestionDeleteAllCallable(final QuestionDaoImpl dao) {
        this.dao = dao;
    }

    /**
     * Returns Unit so the delete fits the coroutine executor, which expects a value from the
     * callable.
     */
    @Override
    public Unit call() {
        /* Acquire the shared statement */
        final SupportSQLiteStatement _stmt = this.dao.deleteAllStatement.acquire();

        /* Start a transaction */
        this.dao.database.beginTransaction();

        // The delete commits only if setTransactionSuccessful is reached; an exception rolls it
        // back.
        try {
            /* Execute the statement */
            _stmt.executeUpdateDelete();
            /* Set the transaction as successful */
            this.dao.database.setTransactionSuccessful();
            // The finally block still ends the transaction and releases the statement before this
            // value is returned.
            return Unit.INSTANCE;
        } finally {
            /* End the transaction */
            this.dao.database.endTransaction();
            /* Release the acquired statement */
            this.dao.deleteAllStatement.release(_stmt);
        }
    }
}
