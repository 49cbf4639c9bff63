package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.Analytics;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style access to the Analytics table: bulk insert or replace, plus a shared statement that
 * deletes every row.
 */
public final class AnalyticsDao implements ContentSource {
   public final i.w.h_2 database;
   public final i.w.d<Analytics> insertionAdapter;
   public final i.w.l_2 deleteAllStatement;

   public AnalyticsDao(final i.w.h_2 database) {
      this.database = database;
      this.insertionAdapter = new i.w.d(database) {
         @Override
         public void d(final i.y.a.f.f statement, final Object value) {
            final Analytics analytics = (Analytics) value;
            // category and user are bound as plain values with no nullif wrapping, so 0 is stored
            // as an ordinary key value.
            statement.e.bindLong(1, analytics.getCategory());
            statement.e.bindLong(2, analytics.getUser());
            if (analytics.getCategory_title() == null) {
               statement.e.bindNull(3);
            } else {
               statement.e.bindString(3, analytics.getCategory_title());
            }
            // category_parent is nullable; null is bound as SQL NULL instead of 0, and the read
            // side restores it as null.
            if (analytics.getCategory_parent() == null) {
               statement.e.bindNull(4);
            } else {
               statement.e.bindLong(4, analytics.getCategory_parent().intValue());
            }
            statement.e.bindLong(5, analytics.getAttempts());
            // score and accuracy are bound as doubles and read back as floats.
            statement.e.bindDouble(6, analytics.getScore());
            statement.e.bindDouble(7, analytics.getAccuracy());
         }

         @Override
         public String b() {
            // OR REPLACE overwrites any row that conflicts on a unique key.
            return "INSERT OR REPLACE INTO `Analytics` (`category`,`user`,`category_title`,`category_parent`,`attempts`,`score`,`accuracy`) VALUES (?,?,?,?,?,?,?)";
         }
      };
      // These two flags are built and never stored.
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      this.deleteAllStatement = new i.w.l_2(database) {
         @Override
         public String b() {
            return "delete from Analytics";
         }
      };
   }

   /**
    * Inserts the whole list in one transaction, so a failure partway through commits nothing.
    */
   public Object insertAll(final List<? extends Analytics> analytics,
      final Continuation<? super Unit> continuation) {
      return i.w.b_2.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            AnalyticsDao.this.database.c();
            try {
               AnalyticsDao.this.insertionAdapter.e(analytics);
               AnalyticsDao.this.database.l();
               return Unit.INSTANCE;
            } finally {
               AnalyticsDao.this.database.g();
            }
         }
      }, continuation);
   }
}
