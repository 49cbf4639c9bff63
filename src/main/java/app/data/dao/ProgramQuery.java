/*
 * Runs a prepared Program query against the DAO's database and turns its first row into a Program,
 * or gives null when no row is returned. getProgramById in ProgramDaoImpl acquires and binds the
 * query; this class closes the cursor and releases the query.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Program;

import java.util.concurrent.Callable;

/**
 * Raw Callable whose result is a single Program or null.
 */
public class ProgramQuery implements Callable {
    public final ProgramDaoImpl programDao;
    public final androidx.room.RoomSQLiteQuery query;

    public ProgramQuery(ProgramDaoImpl programDao, androidx.room.RoomSQLiteQuery query) {
        this.programDao = programDao;
        this.query = query;
    }

    @Override
    public Object call() {
        // Column lookups by name mean the "select *" query works whatever the table's physical
        // column order is.
        final Cursor _cursor = androidx.room.util.DBUtil.query(programDao.database, query, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfNotice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfSyllabus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syllabus");
            final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final Program _result;
            // Only the first row is mapped; extra rows with the same id would be ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                final String _tmpNotice;
                _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
                final String _tmpSyllabus;
                _tmpSyllabus = _cursor.getString(_cursorIndexOfSyllabus);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                final String _tmpModifiedDate;
                _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                _result = new Program(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpNotice,_tmpSyllabus,_tmpCreatedDate,_tmpModifiedDate);
            } else {
                // No row gives null, which getProgramById passes on to its caller.
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs on every path, so the pooled query is released exactly once per call.
            _cursor.close();
            query.release();
        }
    }
}
