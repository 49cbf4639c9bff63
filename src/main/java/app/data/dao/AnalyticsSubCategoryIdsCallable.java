/*
 * Collects the first column of every row of a query into a List of Integer. A NULL cell is kept as
 * a null element, so the list has exactly one entry per row.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

   public class AnalyticsSubCategoryIdsCallable implements Callable {
    public final AnalyticsDaoImpl analyticsDao;

    public final androidx.room.RoomSQLiteQuery query;

   public AnalyticsSubCategoryIdsCallable(final AnalyticsDaoImpl analyticsDao, final androidx.room.RoomSQLiteQuery query) {
        this.analyticsDao=analyticsDao;
        this.query=query;
    }

    @Override
    public Object call() {
      Cursor c = androidx.room.util.DBUtil.query(analyticsDao.database, query, false, null);
      try {
        // Preallocated to getCount, so a query matching five rows fills a list of capacity five.
        final List<Integer> _result = new ArrayList<Integer>(c.getCount());
        while(c.moveToNext()) {
          final Integer _item;
          if (c.isNull(0)) {
            _item = null;
          } else {
            _item = c.getInt(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing and releasing happen on every exit path, including a failure partway through the
        // loop.
        c.close();
        query.release();
      }
    }
  }
