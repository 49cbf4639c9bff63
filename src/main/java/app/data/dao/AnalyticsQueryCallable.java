/*
 * Runs a query and maps each row to an Analytics object, reading columns by name so their order in
 * the SELECT does not matter. Column indexes are looked up once before the loop, not once per row.
 * The cursor is closed and the query released in the finally block, whether mapping finishes or
 * throws.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

  public class AnalyticsQueryCallable implements Callable {
    public final AnalyticsDaoImpl analyticsDao;

    public final androidx.room.RoomSQLiteQuery query;

   public AnalyticsQueryCallable(final AnalyticsDaoImpl analyticsDao, final androidx.room.RoomSQLiteQuery query) {
        this.analyticsDao=analyticsDao;
        this.query=query;
    }

    @Override
    public Object call() {
      Cursor c = androidx.room.util.DBUtil.query(analyticsDao.database, query, false, null);
      try {
        // Each lookup throws if the result set lacks that column. A query missing any of these
        // seven names fails here, before any row is read.
        int _columnIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "category");
        int _columnIndexOfUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "user");
        int _columnIndexOfCategoryTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "category_title");
        int _columnIndexOfCategoryParent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "category_parent");
        int _columnIndexOfAttempts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "attempts");
        int _columnIndexOfScore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "score");
        int _columnIndexOfAccuracy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "accuracy");
        final List<Analytics> _result = new ArrayList<Analytics>(c.getCount());
        while(c.moveToNext()) {
          final Analytics _item;
          final int _tmpCategory;
          _tmpCategory = c.getInt(_columnIndexOfCategory);
          final int _tmpUser;
          _tmpUser = c.getInt(_columnIndexOfUser);
          final String _tmpCategory_title;
          _tmpCategory_title = c.getString(_columnIndexOfCategoryTitle);
          // category_parent is the only column checked for NULL, and a SQL NULL becomes a null
          // Integer. The other int and float columns are read directly.
          final Integer _tmpCategory_parent;
          if (c.isNull(_columnIndexOfCategoryParent)) {
            _tmpCategory_parent = null;
          } else {
            _tmpCategory_parent = c.getInt(_columnIndexOfCategoryParent);
          }
          final int _tmpAttempts;
          _tmpAttempts = c.getInt(_columnIndexOfAttempts);
          final float _tmpScore;
          _tmpScore = c.getFloat(_columnIndexOfScore);
          final float _tmpAccuracy;
          _tmpAccuracy = c.getFloat(_columnIndexOfAccuracy);
          // Argument order must match the Analytics constructor: category, user, title, parent,
          // attempts, score, accuracy.
          _item = new Analytics(_tmpCategory,_tmpUser,_tmpCategory_title,_tmpCategory_parent,_tmpAttempts,_tmpScore,_tmpAccuracy);
          _result.add(_item);
        }
        return _result;
      } finally {
        c.close();
        query.release();
      }
    }
  }
