/*
 * Inserts one Exam in a database transaction and returns the row id from the insertion adapter.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.Exam;

import java.util.concurrent.Callable;

public class ExamInsertTask implements Callable<Long> {
    public final ExamDaoImpl database;
    public final Exam exam;
    public ExamInsertTask(ExamDaoImpl database, Exam exam) {
        this.database = database;
        this.exam = exam;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Long call() {
        database.database.beginTransaction();
        try {
            final Long _result = database.insertionAdapter.insertAndReturnId(exam);
            database.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even if the insert throws; without the success mark set first, ending the
            // transaction rolls the insert back.
            database.database.endTransaction();
        }
    }
}
