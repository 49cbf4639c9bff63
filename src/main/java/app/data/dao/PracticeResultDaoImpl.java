/*
 * Stores and reads PracticeResult rows through Room, turning each Kotlin suspend call into
 * CoroutinesRoom.execute with a Callable. The constructor builds one insertion adapter and one
 * shared delete statement. insert, insertAll and deleteAll run with the transaction flag set, and
 * insertAll drives the adapter directly. list and getLastRecord acquire pooled queries and hand
 * them to query callables that run outside a transaction. clear forwards to deleteAll.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.PracticeResult;

import app.data.converter.AnswerSheetListParser;
import app.data.converter.ResultStatisticsParser;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class PracticeResultDaoImpl implements PracticeResultDao {
   /**
    * The inner adapter reaches both converters through PracticeResultDaoImpl.this and uses their
    * gson fields to turn the statistics and answer-sheet values into the text bound to columns 5
    * and 6.
    */
   public final ResultStatisticsParser statisticsConverter = new ResultStatisticsParser();
   public final AnswerSheetListParser answerSheetConverter = new AnswerSheetListParser();
   public final androidx.room.RoomDatabase database;
   public final androidx.room.EntityInsertionAdapter<PracticeResult> insertionAdapter;
   public final androidx.room.SharedSQLiteStatement deleteAllStatement;

   public PracticeResultDaoImpl(final androidx.room.RoomDatabase database) {
      this.database = database;
      // Binds each PracticeResult into the eight placeholders of createQuery in column order, so
      // the 1-based indices must change together with the column list.
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
         @Override
         public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object value) {
            final PracticeResult result = (PracticeResult) value;
            statement.bindLong(1, result.getId());
            // Android's bindString does not accept null, so each nullable text column is checked
            // and bound with bindNull instead.
            if (result.getRemarks() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, result.getRemarks());
            }
            statement.bindLong(3, result.getTotal_questions());
            statement.bindLong(4, result.getTotal_marks());
            final String _tmp = PracticeResultDaoImpl.this.statisticsConverter.gson.toJson(result.getStatistics());
            statement.bindString(5, _tmp);
            final String _tmp_1 = PracticeResultDaoImpl.this.answerSheetConverter.gson.toJson(result.getAnswer_sheet());
            statement.bindString(6, _tmp_1);
            if (result.getCreated_date() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, result.getCreated_date());
            }
            if (result.getModified_date() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, result.getModified_date());
            }
         }

         @Override
         public String createQuery() {
            // nullif turns an id of 0 into NULL, so an unsaved entity gets its key from SQLite
            // when id is an integer primary key. A nonzero id makes OR REPLACE overwrite the row
            // holding that id.
            return "INSERT OR REPLACE INTO `PracticeResult` (`id`,`remarks`,`total_questions`,`total_marks`,`statistics`,`answer_sheet`,`created_date`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }
      };
      // SharedSQLiteStatement compiles this delete once and lends it out through acquire and
      // release.
      this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "delete from PracticeResult";
         }
      };
   }

   /**
    * Inserts one PracticeResult in a transaction.
    */
   public Object insert(final PracticeResult result, final Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(database, true, new PracticeResultInsertCallable(this, result), continuation);
   }

   public Object insertAll(final List<? extends PracticeResult> results,
      final Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            // The adapter inserts the list row by row. If any row fails, endTransaction runs
            // without setTransactionSuccessful, so no row of the list is kept.
            PracticeResultDaoImpl.this.database.beginTransaction();
            try {
               PracticeResultDaoImpl.this.insertionAdapter.insert(results);
               PracticeResultDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               PracticeResultDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   public Object list(final Continuation<? super List<PracticeResult>> continuation) {
      // The query has no arguments, hence 0. The pooled query goes to the callable, and false
      // keeps the read outside a transaction.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from PracticeResult", 0);
      return androidx.room.CoroutinesRoom.execute(database, false, new PracticeResultListQueryCallable(this, query), continuation);
   }

   public Object getLastRecord(final Continuation<? super PracticeResult> continuation) {
      // Sorting by id descending and keeping one row yields the record with the highest id, or no
      // row on an empty table.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from PracticeResult order by id desc limit 1", 0);
      return androidx.room.CoroutinesRoom.execute(database, false, new PracticeResultQueryCallable(this, query), continuation);
   }

   public Object deleteAll(final Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(database, true, new PracticeResultDeleteAllCallable(this), continuation);
   }

   public Object clear(final Continuation<? super Unit> continuation) {
      return deleteAll(continuation);
   }
}
