/*
 * Loads at most one QuizResult from a query, mapping only the first row and returning null when
 * there is none. Three columns hold serialized integer lists, which the DAO's intListConverter
 * turns back into Lists of Integer. The cursor is closed and the query released in finally,
 * whatever happens while mapping.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.QuizResult;

import java.util.List;
import java.util.concurrent.Callable;

   public class QuizResultQueryCallable implements Callable {
     public final QuizResultDaoImpl quizResultDao;

     public final androidx.room.RoomSQLiteQuery query;

    public QuizResultQueryCallable(final QuizResultDaoImpl quizResultDao, final androidx.room.RoomSQLiteQuery query) {
        this.quizResultDao=quizResultDao;
        this.query=query;
    }

    @Override
    public Object call() {
      Cursor c = androidx.room.util.DBUtil.query(quizResultDao.database, query, false, null);
      try {
        // Every column, id included, must be present under these exact names, including camelCase
        // userId, quizId and examId, or the lookup throws.
        int _columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id");
        int _columnIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "userId");
        int _columnIndexOfQuizId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "quizId");
        int _columnIndexOfRightAns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "right_ans");
        int _columnIndexOfNotAns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "not_ans");
        int _columnIndexOfWrongAnsQues = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "wrong_ans_ques");
        int _columnIndexOfExamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "examId");
        final QuizResult _result;
        if (c.moveToFirst()) {
          final int _tmpUserId;
          _tmpUserId = c.getInt(_columnIndexOfUserId);
          final int _tmpQuizId;
          _tmpQuizId = c.getInt(_columnIndexOfQuizId);
          final List<Integer> _tmpRight_ans;
          final String _tmp;
          _tmp = c.getString(_columnIndexOfRightAns);
          // right_ans, not_ans and wrong_ans_ques share one converter, so a change to its text
          // format affects all three fields at once.
          _tmpRight_ans = quizResultDao.intListConverter.deserialize(_tmp);
          final List<Integer> _tmpNot_ans;
          final String _tmp_1;
          _tmp_1 = c.getString(_columnIndexOfNotAns);
          _tmpNot_ans = quizResultDao.intListConverter.deserialize(_tmp_1);
          final List<Integer> _tmpWrong_ans_ques;
          final String _tmp_2;
          _tmp_2 = c.getString(_columnIndexOfWrongAnsQues);
          _tmpWrong_ans_ques = quizResultDao.intListConverter.deserialize(_tmp_2);
          final int _tmpExamId;
          _tmpExamId = c.getInt(_columnIndexOfExamId);
          _result = new QuizResult(_tmpUserId,_tmpQuizId,_tmpRight_ans,_tmpNot_ans,_tmpWrong_ans_ques,_tmpExamId);
          // The constructor takes no id, so the stored id is set afterwards. Without this line the
          // object keeps whatever id QuizResult assigns by default.
          _result.setId(c.getInt(_columnIndexOfId));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        c.close();
        query.release();
      }
    }
  }
