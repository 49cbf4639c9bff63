/*
 * Persists quiz results with Room and answers two lookups: by user and quiz, and by exam and user.
 * The insertion adapter stores the three answer lists as text through intListConverter.
 * findByUserAndQuiz rebuilds them with the same converter, so serialize and deserialize must agree
 * on format. Each public method wraps its work in a Callable for CoroutinesRoom.execute, setting
 * the transaction flag for writes only. clear just calls deleteAll.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.QuizResult;

import app.data.converter.IntegerListConverter;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class QuizResultDaoImpl implements QuizResultDao {
   public final IntegerListConverter intListConverter = new IntegerListConverter();
   public final androidx.room.RoomDatabase database;
   public final androidx.room.EntityInsertionAdapter<QuizResult> insertionAdapter;
   public final androidx.room.SharedSQLiteStatement deleteAllStatement;

   public QuizResultDaoImpl(final androidx.room.RoomDatabase database) {
      this.database = database;
      // bind fills the seven placeholders in the column order of createQuery. The three list
      // columns always go through bindString with the converter's output.
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
         @Override
         public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object value) {
            final QuizResult result = (QuizResult) value;
            statement.bindLong(1, result.getId());
            statement.bindLong(2, result.getUserId());
            statement.bindLong(3, result.getQuizId());
            final String _tmp = QuizResultDaoImpl.this.intListConverter.serialize(result.getRight_ans());
            statement.bindString(4, _tmp);
            final String _tmp_1 = QuizResultDaoImpl.this.intListConverter.serialize(result.getNot_ans());
            statement.bindString(5, _tmp_1);
            final String _tmp_2 = QuizResultDaoImpl.this.intListConverter.serialize(result.getWrong_ans_ques());
            statement.bindString(6, _tmp_2);
            statement.bindLong(7, result.getExamId());
         }

         @Override
         public String createQuery() {
            // nullif maps an id of 0 to NULL, so SQLite can assign the key when id is an integer
            // primary key. A nonzero id replaces the row holding that id.
            return "INSERT OR REPLACE INTO `QuizResult` (`id`,`userId`,`quizId`,`right_ans`,`not_ans`,`wrong_ans_ques`,`examId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
         }
      };
      this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "delete from QuizResult";
         }
      };
   }

   public Object findByUserAndQuiz(final int userId, final int quizId,
      final Continuation<? super QuizResult> continuation) {
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select `QuizResult`.`id` AS `id`, `QuizResult`.`userId` AS `userId`, `QuizResult`.`quizId` AS `quizId`, `QuizResult`.`right_ans` AS `right_ans`, `QuizResult`.`not_ans` AS `not_ans`, `QuizResult`.`wrong_ans_ques` AS `wrong_ans_ques`, `QuizResult`.`examId` AS `examId` from quizresult where userId = ? and quizId = ? ",
         2);
      // Placeholder order is userId, then quizId, matching the where clause.
      query.bindLong(1, userId);
      query.bindLong(2, quizId);
      return androidx.room.CoroutinesRoom.execute(database, false, new Callable() {
         @Override
         public Object call() {
            // Runs the pooled query inside the callable. The finally block closes the cursor and
            // releases the query even if a column lookup or a parse throws.
            Cursor c = androidx.room.util.DBUtil.query(database, query, false, null);
            try {
               int _columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "id");
               int _columnIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "userId");
               int _columnIndexOfQuizId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "quizId");
               int _columnIndexOfRightAns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "right_ans");
               int _columnIndexOfNotAns = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "not_ans");
               int _columnIndexOfWrongAnsQues = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "wrong_ans_ques");
               int _columnIndexOfExamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, "examId");
               final QuizResult _result;
               // Only the first matching row is read. With several rows for the same user and quiz
               // the rest are ignored, and with none the result is null.
               if (c.moveToFirst()) {
                  final int _tmpUserId = c.getInt(_columnIndexOfUserId);
                  final int _tmpQuizId = c.getInt(_columnIndexOfQuizId);
                  final List<Integer> _tmpRight_ans = intListConverter.deserialize(c.getString(_columnIndexOfRightAns));
                  final List<Integer> _tmpNot_ans = intListConverter.deserialize(c.getString(_columnIndexOfNotAns));
                  final List<Integer> _tmpWrong_ans_ques = intListConverter.deserialize(c.getString(_columnIndexOfWrongAnsQues));
                  final int _tmpExamId = c.getInt(_columnIndexOfExamId);
                  // The constructor takes no id, so setId copies the stored id onto the object
                  // afterwards.
                  _result = new QuizResult(_tmpUserId,_tmpQuizId,_tmpRight_ans,_tmpNot_ans,_tmpWrong_ans_ques,_tmpExamId);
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
      }, continuation);
   }

   /**
    * Inserts one QuizResult in a transaction.
    */
   public Object insert(final QuizResult result, final Continuation continuation) {
      // Runs under the transaction flag. QuizResultInsertCallable receives this DAO and the result
      // to store.
      return androidx.room.CoroutinesRoom.execute(database, true, new QuizResultInsertCallable(this, result), continuation);
   }

   public Object findByExamAndUser(final int examId, final int userId,
      final Continuation<? super QuizResult> continuation) {
      // Placeholder order here is examId, then userId, the reverse of the user-then-quiz order in
      // findByUserAndQuiz.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from QuizResult where examId = ? and userId = ?", 2);
      query.bindLong(1, examId);
      query.bindLong(2, userId);
      return androidx.room.CoroutinesRoom.execute(database, false, new QuizResultQueryCallable(this, query), continuation);
   }

   public Object deleteAll(final Continuation<? super Unit> continuation) {
      // Runs QuizResultDeleteAllCallable under the transaction flag, suspending until it finishes.
      return androidx.room.CoroutinesRoom.execute(database, true, new QuizResultDeleteAllCallable(this), continuation);
   }

   public Object clear(final Continuation<? super Unit> continuation) {
      return deleteAll(continuation);
   }
}
