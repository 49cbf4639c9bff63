package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.PracticeResult;

import app.data.converter.AnswerSheetListParser;
import app.data.converter.ResultStatisticsParser;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style access to the PracticeResult table: single and bulk insert or replace, plus a shared
 * statement that deletes every row.
 */
public final class PracticeResultDao implements ContentSink {
   /**
    * The two converters are also used on the read side; both sides must agree on the text format
    * of statistics and answer_sheet.
    */
   public final ResultStatisticsParser statisticsConverter = new ResultStatisticsParser();
   public final AnswerSheetListParser answerSheetConverter = new AnswerSheetListParser();
   public final i.w.h_2 database;
   public final i.w.d<PracticeResult> insertionAdapter;
   public final i.w.l_2 deleteAllStatement;

   public PracticeResultDao(final i.w.h_2 database) {
      this.database = database;
      this.insertionAdapter = new i.w.d(database) {
         @Override
         public void d(final i.y.a.f.f statement, final Object value) {
            final PracticeResult result = (PracticeResult) value;
            // Bound through nullif(?, 0), so an id of 0 is stored as NULL and the database assigns
            // a new id.
            statement.e.bindLong(1, result.getId());
            // remarks, created_date and modified_date may be null and are bound as SQL NULL.
            if (result.getRemarks() == null) {
               statement.e.bindNull(2);
            } else {
               statement.e.bindString(2, result.getRemarks());
            }
            statement.e.bindLong(3, result.getTotal_questions());
            statement.e.bindLong(4, result.getTotal_marks());
            // The object is written as JSON through each converter's gson; the read path parses it
            // with the same converters.
            final String _tmp = PracticeResultDao.this.statisticsConverter.gson.toJson(result.getStatistics());
            statement.e.bindString(5, _tmp);
            final String _tmp_1 = PracticeResultDao.this.answerSheetConverter.gson.toJson(result.getAnswer_sheet());
            statement.e.bindString(6, _tmp_1);
            if (result.getCreated_date() == null) {
               statement.e.bindNull(7);
            } else {
               statement.e.bindString(7, result.getCreated_date());
            }
            if (result.getModified_date() == null) {
               statement.e.bindNull(8);
            } else {
               statement.e.bindString(8, result.getModified_date());
            }
         }

         @Override
         public String b() {
            // OR REPLACE overwrites a row that has the same id.
            return "INSERT OR REPLACE INTO `PracticeResult` (`id`,`remarks`,`total_questions`,`total_marks`,`statistics`,`answer_sheet`,`created_date`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }
      };
      // These two flags are built and never stored.
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      this.deleteAllStatement = new i.w.l_2(database) {
         @Override
         public String b() {
            return "delete from PracticeResult";
         }
      };
   }

   /**
    * Inserts one PracticeResult in a transaction; the Object parameter is cast, so any other type
    * throws ClassCastException.
    */
   public Object insert(final Object value, final Continuation continuation) {
      final PracticeResult result = (PracticeResult) value;
      return i.w.b_2.a(database, true, new PracticeResultInsertCallable(this, result), continuation);
   }

   /**
    * Inserts every result in one transaction, so a failure partway through leaves none of them
    * committed.
    */
   public Object insertAll(final List<? extends PracticeResult> results,
      final Continuation<? super Unit> continuation) {
      return i.w.b_2.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            PracticeResultDao.this.database.c();
            try {
               PracticeResultDao.this.insertionAdapter.e(results);
               PracticeResultDao.this.database.l();
               return Unit.INSTANCE;
            } finally {
               PracticeResultDao.this.database.g();
            }
         }
      }, continuation);
   }
}
