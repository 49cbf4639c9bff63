/*
 * Inserts one Result inside a transaction and returns the new row's id. It uses the insertion
 * adapter and database held by ResultDaoImpl.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.Result;

import java.util.concurrent.Callable;

/**
 * Raw Callable; the long id is boxed into the returned Object.
 */
public class ResultInsertTask implements Callable {

    public final ResultDaoImpl resultDao;
    public final Result result;

    public ResultInsertTask(ResultDaoImpl resultDao, Result result) {
        this.resultDao = resultDao;
        this.result = result;
    }

    @Override
    public Object call() {
        resultDao.database.beginTransaction();
        try {
            // insertAndReturnId yields the row id of the inserted row, which with OR REPLACE is
            // the id of the newly written row.
            final long _result = resultDao.insertionAdapter.insertAndReturnId(result);
            resultDao.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits when the success mark was set; if the insert threw, the transaction rolls
            // back and no id is returned.
            resultDao.database.endTransaction();
        }
    }
}
