/*
 * Runs a query and decodes the text in the first column of its first row into ExamStatistics,
 * returning null when the query yields no rows.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valrimex.job_preparation.data.model.pojo.ExamStatistics;

import java.util.concurrent.Callable;

public class ExamStatisticsQuery implements Callable<ExamStatistics> {
    public final ExamDaoImpl database;
    public final RoomSQLiteQuery query;
    public ExamStatisticsQuery(ExamDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public ExamStatistics call() {
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            final ExamStatistics _result;
            // Only the first row is read; any further rows are ignored, and column 0 is read by
            // position rather than by name.
            if (cursor.moveToFirst())
                _result = database.statisticsConverter.parse(cursor.getString(0));
            else
                _result = null;
            return _result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
