/*
 * Runs the Analytics table's reads and writes through Room. Methods bind their arguments and pass
 * a callable with the continuation to CoroutinesRoom.execute, which suspends the caller until the
 * work is done; writes pass true so Room runs them in a transaction. The insertion adapter turns
 * each Analytics into one insert-or-replace row. The parent queries bind one value into two
 * placeholders, so the same statement serves both a parent id and null.
 */
package app.data.dao;

import com.valrimex.job_preparation.data.model.pojo.Analytics;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class AnalyticsDaoImpl implements AnalyticsDao {
   public final androidx.room.RoomDatabase database;
   public final androidx.room.EntityInsertionAdapter<Analytics> insertionAdapter;
   public final androidx.room.SharedSQLiteStatement deleteAllStatement;

   public AnalyticsDaoImpl(final androidx.room.RoomDatabase database) {
      this.database = database;
      // Bind indices follow the column list in createQuery: 1 category, 2 user, 3 category_title,
      // 4 category_parent, 5 attempts, 6 score and 7 accuracy. Moving a column there means
      // renumbering here.
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
         @Override
         public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object value) {
            final Analytics analytics = (Analytics) value;
            statement.bindLong(1, analytics.getCategory());
            statement.bindLong(2, analytics.getUser());
            // Title and parent may be null and are then bound as SQL NULL; otherwise the parent
            // Integer goes in as its int value.
            if (analytics.getCategory_title() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, analytics.getCategory_title());
            }
            if (analytics.getCategory_parent() == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, analytics.getCategory_parent().intValue());
            }
            statement.bindLong(5, analytics.getAttempts());
            statement.bindDouble(6, analytics.getScore());
            statement.bindDouble(7, analytics.getAccuracy());
         }

         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes with a stored one on a unique key replaces it
            // instead of failing the insert.
            return "INSERT OR REPLACE INTO `Analytics` (`category`,`user`,`category_title`,`category_parent`,`attempts`,`score`,`accuracy`) VALUES (?,?,?,?,?,?,?)";
         }
      };
      this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "delete from Analytics";
         }
      };
   }

   public Object insertAll(final List<? extends Analytics> analytics,
      final Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            // The whole list shares this transaction: if insert throws part way,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // list.
            AnalyticsDaoImpl.this.database.beginTransaction();
            try {
               AnalyticsDaoImpl.this.insertionAdapter.insert(analytics);
               AnalyticsDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               AnalyticsDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }

   public Object find(final Integer parent, final Continuation<? super List<Analytics>> continuation) {
      // Both placeholders get parent. With parent 5, the first test picks rows whose parent is 5
      // and the second is false. With null, the first test is never true in SQL, so the second
      // picks the rows without a parent.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from Analytics where category_parent = ? or (category_parent is null and ? is null)", 2);
      bindParent(query, parent);
      return androidx.room.CoroutinesRoom.execute(database, false, new AnalyticsQueryCallable(this, query), continuation);
   }

   public Object getParentAnalyticsCategories(final Continuation<? super List<Integer>> continuation) {
      // Returns every row's category in ascending order; no category_parent filter is applied.
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select category from Analytics order by category", 0);
      return androidx.room.CoroutinesRoom.execute(database, false, new AnalyticsCategoryIdsCallable(this, query), continuation);
   }

   public Object getSubCategories(final Integer parent, final Continuation<? super List<Integer>> continuation) {
      final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select category from Analytics where category_parent = ? or (category_parent is null and ? is null)", 2);
      bindParent(query, parent);
      return androidx.room.CoroutinesRoom.execute(database, false, new AnalyticsSubCategoryIdsCallable(this, query), continuation);
   }

   public Object deleteAll(final Continuation<? super Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(database, true, new AnalyticsDeleteAllCallable(this), continuation);
   }

   public Object clear(final Continuation<? super Unit> continuation) {
      return deleteAll(continuation);
   }

   /**
    * Fills both placeholders with the same value, so a null parent becomes NULL in each.
    */
   private static void bindParent(final androidx.room.RoomSQLiteQuery query, final Integer parent) {
      if (parent == null) {
         query.bindNull(1);
         query.bindNull(2);
      } else {
         query.bindLong(1, parent);
         query.bindLong(2, parent);
      }
   }
}
