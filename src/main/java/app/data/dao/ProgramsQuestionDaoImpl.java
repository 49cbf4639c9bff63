/*
 * Saves ProgramsQuestion rows in SQLite through Room and reads them back. On write, the options,
 * statistics and tags fields become JSON text; on read, three converter fields parse that text
 * back. The constructor compiles one insertion adapter and two shared statements, one for the
 * bookmark update and one for clearing the table. updateBookmarkList, getBookmarkQuestions and
 * deleteAll pass this DAO to separate Callable classes, which reach into its public fields. Every
 * method returns what CoroutinesRoom.execute returns, and writes are flagged to run in a
 * transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.ProgramsQuestionOptionParser;
import app.data.converter.ProgramsQuestionStatisticsParser;
import app.data.converter.StringListParser;

import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion;
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionOption;
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestionStatistics;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramsQuestionDaoImpl implements ProgramsQuestionDao {
  // Each converter works in both directions: its gson field writes the JSON in bind, and its parse
  // method reads it back in getQuestion.
  public final ProgramsQuestionOptionParser optionsConverter = new ProgramsQuestionOptionParser();

  public final ProgramsQuestionStatisticsParser statisticsConverter = new ProgramsQuestionStatisticsParser();

  public final StringListParser tagsConverter = new StringListParser();

  // Shared with UpdateBookmarkCallable and DeleteAllProgramsQuestionsCallable, which open
  // transactions on it directly.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ProgramsQuestion> __insertionAdapterOfProgramsQuestion;

  // Public so that UpdateBookmarkCallable can acquire, bind and release it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgramsQuestionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 13 in bind follow the column list in createQuery one for one, so adding or
    // moving a column means changing both.
    this.__insertionAdapterOfProgramsQuestion = new EntityInsertionAdapter<ProgramsQuestion>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramsQuestion value) {
        // Numeric fields are bound with no null check, unlike the text fields below.
        stmt.bindLong(1, value.getId());
        // List and object columns are stored as JSON text
        final String _tmp;
        // Gson writes a null list or object as the text null, not SQL NULL, which is why these
        // three columns always go through bindString.
        _tmp = optionsConverter.gson.toJson(value.getOptions());
        stmt.bindString(2, _tmp);
        final String _tmp_1;
        _tmp_1 = statisticsConverter.gson.toJson(value.getStatistics());
        stmt.bindString(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = tagsConverter.gson.toJson(value.getTags());
        stmt.bindString(4, _tmp_2);
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        stmt.bindLong(7, value.getLevel());
        stmt.bindLong(8, value.getUp_votes());
        stmt.bindLong(9, value.getDown_votes());
        if (value.getCreated_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreated_date());
        }
        if (value.getModified_date() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModified_date());
        }
        stmt.bindLong(12, value.getCategory());
        // is_bookmarked is text. updateBookmarkList sets it, and getBookmarkQuestions matches it
        // by equality.
        if (value.is_bookmarked() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.is_bookmarked());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE: a question that clashes on the table's key overwrites the whole stored row,
        // including is_bookmarked, which takes the value carried by the new object.
        return "INSERT OR REPLACE INTO `ProgramsQuestion` (`id`,`options`,`statistics`,`tags`,`question`,`image`,`level`,`up_votes`,`down_votes`,`created_date`,`modified_date`,`category`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the bookmark text and placeholder 2 the question id, the order
        // UpdateBookmarkCallable binds them in.
        return "update ProgramsQuestion set is_bookmarked = ? where id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from ProgramsQuestion";
      }
    };
  }

  public Object getQuestion(final int id, final Continuation<? super ProgramsQuestion> $completion) {
    // There is no LIMIT. If several rows matched, only the first one reached by moveToFirst would
    // be returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `ProgramsQuestion`.`id` AS `id`, `ProgramsQuestion`.`options` AS `options`, `ProgramsQuestion`.`statistics` AS `statistics`, `ProgramsQuestion`.`tags` AS `tags`, `ProgramsQuestion`.`question` AS `question`, `ProgramsQuestion`.`image` AS `image`, `ProgramsQuestion`.`level` AS `level`, `ProgramsQuestion`.`up_votes` AS `up_votes`, `ProgramsQuestion`.`down_votes` AS `down_votes`, `ProgramsQuestion`.`created_date` AS `created_date`, `ProgramsQuestion`.`modified_date` AS `modified_date`, `ProgramsQuestion`.`category` AS `category`, `ProgramsQuestion`.`is_bookmarked` AS `is_bookmarked` from ProgramsQuestion where id = ?", 1);
    int _argIndex = 1;
    // Bound before the coroutine runs. The query is released in the finally below, so it serves
    // this one call.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<ProgramsQuestion>() {
      @Override
      public ProgramsQuestion call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column alias, so the read does not depend on the table's
          // column order. A missing column throws.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOptions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfStatistics = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
          final int _cursorIndexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfQuestion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfUpVotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "up_votes");
          final int _cursorIndexOfDownVotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "down_votes");
          final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfCategory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_bookmarked");
          final ProgramsQuestion _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<ProgramsQuestionOption> _tmpOptions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOptions);
            // Each JSON column is decoded by the same converter whose gson wrote it in bind.
            _tmpOptions = optionsConverter.parse(_tmp);
            final ProgramsQuestionStatistics _tmpStatistics;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatistics);
            _tmpStatistics = statisticsConverter.parse(_tmp_1);
            final List<String> _tmpTags;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = tagsConverter.parse(_tmp_2);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final int _tmpUp_votes;
            _tmpUp_votes = _cursor.getInt(_cursorIndexOfUpVotes);
            final int _tmpDown_votes;
            _tmpDown_votes = _cursor.getInt(_cursorIndexOfDownVotes);
            final String _tmpCreated_date;
            _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
            final String _tmpModified_date;
            _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final String _tmpIs_bookmarked;
            _tmpIs_bookmarked = _cursor.getString(_cursorIndexOfIsBookmarked);
            // Arguments follow the ProgramsQuestion constructor order, which mirrors the SELECT
            // list.
            _result = new ProgramsQuestion(_tmpId,_tmpOptions,_tmpStatistics,_tmpTags,_tmpQuestion,_tmpImage,_tmpLevel,_tmpUp_votes,_tmpDown_votes,_tmpCreated_date,_tmpModified_date,_tmpCategory,_tmpIs_bookmarked);
          } else {
            // An id with no row gives null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public Object insertQuestions(final List<? extends ProgramsQuestion> questions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole list is written in one transaction, so a failure partway through stores none
        // of this batch. An empty list commits without writing anything.
        __db.beginTransaction();
        try {
          // The adapter binds and runs its statement once per element.
          __insertionAdapterOfProgramsQuestion.insert(questions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  public Object updateBookmarkList(final int questionId, final String bookmark, final Continuation<? super Integer> $completion) {
    // Resolves to the number of rows updated, for example 0 when no question has questionId.
    return CoroutinesRoom.execute(__db, true, new UpdateBookmarkCallable(this, bookmark, questionId), $completion);
  }

  public Object getBookmarkQuestions(final String bookmark, final Continuation<? super List<ProgramsQuestion>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ProgramsQuestion where is_bookmarked = ?", 1);
    // A null bookmark is bound as NULL. Since is_bookmarked = NULL is never true in SQL, the query
    // yields no rows rather than the unbookmarked questions.
    if (bookmark == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bookmark);
    }
    // false: a read, so no transaction is opened. The acquired statement is handed on together
    // with this DAO.
    return CoroutinesRoom.execute(__db, false, new ProgramsQuestionListQuery(this, _statement), $completion);
  }

  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // true marks a write. The callable also opens its own transaction on __db.
    return CoroutinesRoom.execute(__db, true, new DeleteAllProgramsQuestionsCallable(this), $completion);
  }

  public Object clear(final Continuation<? super Unit> $completion) {
    // Behaves exactly like deleteAll.
    return deleteAll($completion);
  }
}
