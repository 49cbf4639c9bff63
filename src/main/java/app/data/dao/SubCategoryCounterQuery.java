/*
 * Maps the grouped count query from CategoryDaoImpl into SubCategoryCounter objects, one per
 * distinct parent value. getSubCategoryCounts acquires the zero-argument query, and this class
 * reads every row, closes the cursor and releases the query.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.SubCategoryCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable whose result is a List of SubCategoryCounter.
 */
public class SubCategoryCounterQuery implements Callable {

    public final CategoryDaoImpl categoryDao;
    public final androidx.room.RoomSQLiteQuery query;

    public SubCategoryCounterQuery(CategoryDaoImpl categoryDao, androidx.room.RoomSQLiteQuery query) {
        this.categoryDao = categoryDao;
        this.query = query;
    }

    @Override
    public Object call() {
        // Runs the query against the DAO's database with no copy flag and no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(categoryDao.database, query, false, null);
        try {
            // Both columns are found by name; totalSubCategories is the alias given to count(*) in
            // the query.
            final int _cursorIndexOfParent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfTotalSubCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalSubCategories");
            final List<SubCategoryCounter> _result = new ArrayList<SubCategoryCounter>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SubCategoryCounter _item;
                final Integer _tmpParent;
                // NULL parents form their own group in GROUP BY. With rows whose parents are NULL,
                // NULL and 3, the result holds (null, 2) and (3, 1). isNull keeps that group apart
                // from a real parent id of 0.
                if (_cursor.isNull(_cursorIndexOfParent)) {
                    _tmpParent = null;
                } else {
                    _tmpParent = _cursor.getInt(_cursorIndexOfParent);
                }
                final int _tmpTotalSubCategories;
                // count(*) is at least 1 for every group that appears, so an empty table gives an
                // empty list rather than zero counts.
                _tmpTotalSubCategories = _cursor.getInt(_cursorIndexOfTotalSubCategories);
                _item = new SubCategoryCounter(_tmpParent,_tmpTotalSubCategories);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed, on success and failure alike.
            query.release();
        }
    }
}
