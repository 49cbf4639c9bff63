/*
 * Runs a query and turns every row into a PracticeResult, returned as a List in cursor order.
 * Plain columns are copied straight from the cursor. The statistics and answer_sheet columns hold
 * text that the DAO's two converters parse into a ResultStatistics and a List of AnswerSheet. The
 * cursor is closed and the query released in the finally block, even when a converter throws.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.AnswerSheet;
import com.valrimex.job_preparation.data.model.pojo.PracticeResult;
import com.valrimex.job_preparation.data.model.pojo.ResultStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

   public class PracticeResultListQueryCallable implements Callable {
    public final PracticeResultDaoImpl practiceResultDao;

    public final androidx.room.RoomSQLiteQuery query;

   public PracticeResultListQueryCallable(final PracticeResultDaoImpl practiceResultDao, final androidx.room.RoomSQLiteQuery query) {
        this.practiceResultDao=practiceResultDao;
        this.query=query;
    }

    @Override
    public Object call() {
      Cursor c = androidx.room.util.DBUtil.query(practiceResultDao.database, query, false, null);
      try {
        // All eight columns are resolved by name up front, and a missing one throws here, before
        // the list is built.
        int _columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id");
        int _columnIndexOfRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "remarks");
        int _columnIndexOfTotalQuestions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "total_questions");
        int _columnIndexOfTotalMarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "total_marks");
        int _columnIndexOfStatistics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "statistics");
        int _columnIndexOfAnswerSheet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "answer_sheet");
        int _columnIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "created_date");
        int _columnIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "modified_date");
        // Sized from getCount so the list fills without resizing. A query with no rows returns an
        // empty list.
        final List<PracticeResult> _result = new ArrayList<PracticeResult>(c.getCount());
        while(c.moveToNext()) {
          final PracticeResult _item;
          final int _tmpId;
          _tmpId = c.getInt(_columnIndexOfId);
          final String _tmpRemarks;
          _tmpRemarks = c.getString(_columnIndexOfRemarks);
          final int _tmpTotal_questions;
          _tmpTotal_questions = c.getInt(_columnIndexOfTotalQuestions);
          final int _tmpTotal_marks;
          _tmpTotal_marks = c.getInt(_columnIndexOfTotalMarks);
          final String _tmp;
          _tmp = c.getString(_columnIndexOfStatistics);
          final ResultStatistics _tmpStatistics;
          // The string is passed to the converter exactly as read. A NULL or malformed statistics
          // value is therefore handled, or rejected, by that converter rather than here.
          _tmpStatistics = practiceResultDao.statisticsConverter.parse(_tmp);
          final String _tmp_1;
          _tmp_1 = c.getString(_columnIndexOfAnswerSheet);
          final List<AnswerSheet> _tmpAnswer_sheet;
          _tmpAnswer_sheet = practiceResultDao.answerSheetConverter.parse(_tmp_1);
          final String _tmpCreated_date;
          _tmpCreated_date = c.getString(_columnIndexOfCreatedDate);
          final String _tmpModified_date;
          _tmpModified_date = c.getString(_columnIndexOfModifiedDate);
          // created_date and modified_date stay as the strings stored in the table, without
          // parsing.
          _item = new PracticeResult(_tmpId,_tmpRemarks,_tmpTotal_questions,_tmpTotal_marks,_tmpStatistics,_tmpAnswer_sheet,_tmpCreated_date,_tmpModified_date);
          _result.add(_item);
        }
        return _result;
      } finally {
        c.close();
        query.release();
      }
    }
  }
