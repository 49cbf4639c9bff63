/*
 * Reads at most one PracticeResult from a query: only the cursor's first row is mapped, and an
 * empty result yields null. Mapping follows the list query. The DAO's converters parse the
 * statistics and answer_sheet text, and the other columns are copied directly. The finally block
 * closes the cursor and releases the query on every exit path.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.AnswerSheet;
import com.valrimex.job_preparation.data.model.pojo.PracticeResult;
import com.valrimex.job_preparation.data.model.pojo.ResultStatistics;

import java.util.List;
import java.util.concurrent.Callable;

  public class PracticeResultQueryCallable implements Callable {
    public final PracticeResultDaoImpl practiceResultDao;

    public final androidx.room.RoomSQLiteQuery query;

   public PracticeResultQueryCallable(final PracticeResultDaoImpl practiceResultDao,
        final androidx.room.RoomSQLiteQuery query) {
        this.practiceResultDao=practiceResultDao;
        this.query=query;
    }

    @Override
    public Object call() {
      Cursor c = androidx.room.util.DBUtil.query(practiceResultDao.database, query, false, null);
      try {
        // Column lookups run before moveToFirst, so a query lacking one of these columns throws
        // even when it matches no rows.
        int _columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id");
        int _columnIndexOfRemarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "remarks");
        int _columnIndexOfTotalQuestions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "total_questions");
        int _columnIndexOfTotalMarks = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "total_marks");
        int _columnIndexOfStatistics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "statistics");
        int _columnIndexOfAnswerSheet = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "answer_sheet");
        int _columnIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "created_date");
        int _columnIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "modified_date");
        final PracticeResult _result;
        // Rows after the first are ignored. A query matching three results returns only the one
        // the cursor lists first.
        if (c.moveToFirst()) {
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
          // The raw text goes to the DAO's converter unchanged, so the converter decides how a
          // NULL or badly formed statistics value is treated.
          _tmpStatistics = practiceResultDao.statisticsConverter.parse(_tmp);
          final String _tmp_1;
          _tmp_1 = c.getString(_columnIndexOfAnswerSheet);
          final List<AnswerSheet> _tmpAnswer_sheet;
          _tmpAnswer_sheet = practiceResultDao.answerSheetConverter.parse(_tmp_1);
          final String _tmpCreated_date;
          _tmpCreated_date = c.getString(_columnIndexOfCreatedDate);
          final String _tmpModified_date;
          _tmpModified_date = c.getString(_columnIndexOfModifiedDate);
          _result = new PracticeResult(_tmpId,_tmpRemarks,_tmpTotal_questions,_tmpTotal_marks,_tmpStatistics,_tmpAnswer_sheet,_tmpCreated_date,_tmpModified_date);
        } else {
          // Callers must handle null here, since it is the only sign that no row matched.
          _result = null;
        }
        return _result;
      } finally {
        c.close();
        query.release();
      }
    }
  }
