/*
 * Runs a prepared Program query against the DAO's database and maps every returned row into a list
 * of Program objects. The caller acquires and binds the pooled query; this class closes the cursor
 * and returns the query to the pool once reading ends.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Program;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable that resolves to List of Program; holds the DAO only to reach its database.
 */
public class ProgramListQuery implements Callable {
    public final ProgramDaoImpl programDao;
    public final androidx.room.RoomSQLiteQuery query;

    public ProgramListQuery(ProgramDaoImpl programDao, androidx.room.RoomSQLiteQuery query) {
        this.programDao = programDao;
        this.query = query;
    }

    /**
     * Reads every row; an empty result gives an empty list, not null.
     */
    @Override
    public Object call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(programDao.database, query, false, null);
        try {
            // Columns are found by name, so the query may select them in any order as long as all
            // eight are present; a missing one throws.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfNotice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
            final int _cursorIndexOfSyllabus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "syllabus");
            final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            // Presized to the row count to avoid growing the list while filling it.
            final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Program _item;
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
                // Argument order must match the Program constructor: id, title, description,
                // image, notice, syllabus, created_date, modified_date.
                _item = new Program(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpNotice,_tmpSyllabus,_tmpCreatedDate,_tmpModifiedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }
}
