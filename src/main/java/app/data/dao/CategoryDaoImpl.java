/*
 * Stores and reads Category rows for coroutine callers. Each read builds a pooled query and binds
 * its arguments, then hands a Callable to CoroutinesRoom.execute. That Callable maps cursor
 * columns into Category objects and resumes the given Continuation with them. Writes use the
 * insertion adapter and the shared delete statement, both built once in the constructor;
 * CategoryInsertTask and CategoryDeleteAllCallable reach them through this object's public fields.
 * Nullable parent and id arguments are compared in a null-safe way, so a null argument selects
 * rows whose column is NULL. Several public methods only forward to another method here.
 */
package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Category;
import com.valrimex.job_preparation.data.model.pojo.SubCategoryCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Fields are public because CategoryInsertTask, CategoryDeleteAllCallable and
 * SubCategoryCounterQuery read them directly from this object instead of receiving them as
 * arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements CategoryDao {
    // The database every query and transaction here runs against; it is also passed to the adapter
    // and the shared statement so they compile against the same connection.
    public final androidx.room.RoomDatabase database;

    // Turns Category objects into INSERT OR REPLACE rows; used by CategoryInsertTask inside its
    // own transaction.
    public final androidx.room.EntityInsertionAdapter<Category> insertionAdapter;

    // Reusable compiled "delete from Category"; callers must pair each acquire with a release, as
    // CategoryDeleteAllCallable does in its finally block.
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;

    // Builds both write helpers up front so every later insert or delete reuses them rather than
    // rebuilding SQL per call.
    public CategoryDaoImpl(androidx.room.RoomDatabase __roomDatabase) {
        this.database = __roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Category>(__roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a category that collides with an existing row on a unique key
                // overwrites that row instead of failing the insert. The eight placeholders are
                // filled by bind below in exactly this column order, so adding a column means
                // changing both the list and the bind indexes together.
                return "INSERT OR REPLACE INTO `Category` (`id`,`title`,`description`,`image`,`created_date`,`modified_date`,`parent`,`type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Category value) {
                // id is a primitive int and is bound without a check; each String column after it
                // is tested first and written as SQL NULL when absent.
                stmt.bindLong(1, (long) value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                if (value.getCreated_date() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getModified_date());
                }
                // parent is a nullable Integer; null is stored as SQL NULL, which the null-safe
                // queries below match when they are called with a null parent.
                if (value.getParent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, (long) value.getParent());
                }
                // type is a primitive int, so it has no null branch and lands in placeholder 8.
                stmt.bindLong(8, (long) value.getType());
            }
        };
        // Compiled lazily and shared between calls; it has no placeholders and removes every row
        // of the table.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(__roomDatabase) {
            @Override
            public String createQuery() {
                final String _query = "delete from Category";
                return _query;
            }
        };
    }

    // Returns the Category rows whose parent equals the argument, treating a null argument as
    // "parent is NULL"; the list is empty when nothing matches.
    public Object getSubCategories(Integer parent, Continuation<? super List<Category>> completion) {
        // "parent = ?" alone never matches a NULL column, so the second clause covers the null
        // case. With parent 5 both placeholders get 5: the first clause matches parent 5 and the
        // second is false. With null, the first clause is never true and the second picks rows
        // whose parent is NULL.
        final String _sql = "select `Category`.`id` AS `id`, `Category`.`title` AS `title`, `Category`.`description` AS `description`, `Category`.`image` AS `image`, `Category`.`created_date` AS `created_date`, `Category`.`modified_date` AS `modified_date`, `Category`.`parent` AS `parent`, `Category`.`type` AS `type` from category where parent = ? or (parent is null and ? is null)";
        // The pooled query is sized for two arguments and is given back to the pool in the finally
        // block inside call, so each invocation acquires a fresh one.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same value goes into both placeholders so the two clauses of the WHERE test agree on
        // what is being looked for.
        if (parent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parent);
        }
        _argIndex = 2;
        if (parent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parent);
        }
        // The false flag runs the read without wrapping it in a transaction; the returned Object
        // is the coroutine result or the suspension marker.
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<List<Category>>() {
            @Override
            public List<Category> call() {
                // No copy flag and no cancellation signal are passed, so the cursor is read
                // directly while the callable runs.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up once by alias before the loop; a missing
                    // column throws here rather than yielding wrong values per row.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
                    final int _cursorIndexOfParent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Presized to the row count so the list does not grow while filling.
                    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Category _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final String _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        final Integer _tmpParent;
                        // parent is checked with isNull because getInt returns 0 for NULL, which
                        // could not be told apart from a real parent id of 0.
                        if (_cursor.isNull(_cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = _cursor.getInt(_cursorIndexOfParent);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // Constructor arguments follow the same order as the selected columns: id,
                        // title, description, image, created_date, modified_date, parent, type.
                        _item = new Category(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpCreatedDate,_tmpModifiedDate,_tmpParent,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, completion);
    }

    // Like getSubCategories but also filtered by type, with the same null-safe handling of parent.
    public Object getSubCategoriesByType(Integer parent, int type,
                                         Continuation<? super List<Category>> completion) {
        // Four placeholders: parent and type for the first group, then parent and type again for
        // the null case. With parent null and type 2, only rows with NULL parent and type 2 match;
        // with parent 7 and type 2, only rows with parent 7 and type 2.
        final String _sql = "select `Category`.`id` AS `id`, `Category`.`title` AS `title`, `Category`.`description` AS `description`, `Category`.`image` AS `image`, `Category`.`created_date` AS `created_date`, `Category`.`modified_date` AS `modified_date`, `Category`.`parent` AS `parent`, `Category`.`type` AS `type` from category where (parent = ? and type = ?) or (parent is null and ? is null and type = ?)";
        // Sized for four arguments, matching the four placeholders bound below in order 1 to 4.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (parent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parent);
        }
        _argIndex = 2;
        // type is a primitive int, so it is bound directly into placeholders 2 and 4 without a
        // null branch.
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        if (parent == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parent);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, type);
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<List<Category>>() {
            @Override
            public List<Category> call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
                    final int _cursorIndexOfParent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Category _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final String _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        final Integer _tmpParent;
                        if (_cursor.isNull(_cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = _cursor.getInt(_cursorIndexOfParent);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new Category(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpCreatedDate,_tmpModifiedDate,_tmpParent,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, completion);
    }

    // Looks up a single category by id and resolves to null when no row matches.
    public Object getCategory(Integer id, Continuation<? super Category> completion) {
        // Uses the same null-safe form as the parent lookups; with a null id the first clause is
        // never true and only rows with a NULL id could match.
        final String _sql = "select `Category`.`id` AS `id`, `Category`.`title` AS `title`, `Category`.`description` AS `description`, `Category`.`image` AS `image`, `Category`.`created_date` AS `created_date`, `Category`.`modified_date` AS `modified_date`, `Category`.`parent` AS `parent`, `Category`.`type` AS `type` from Category where id = ? or (id is null and ? is null)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // The Callable yields one Category or null, not a list.
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<Category>() {
            @Override
            public Category call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCreatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
                    final int _cursorIndexOfParent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
                    final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final Category _result;
                    // Only the first row is read; any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final String _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        final Integer _tmpParent;
                        if (_cursor.isNull(_cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = _cursor.getInt(_cursorIndexOfParent);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new Category(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpCreatedDate,_tmpModifiedDate,_tmpParent,_tmpType);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, completion);
    }

    // Alias that gives exactly the result of getSubCategories for the same parent.
    public Object getCategories(Integer parent, Continuation<? super List<Category>> completion) {
        return getSubCategories(parent, completion);
    }

    // Overload taking a type; forwards to getSubCategoriesByType with the same arguments.
    public Object getSubCategories(Integer parent, int type, Continuation<? super List<Category>> completion) {
        return getSubCategoriesByType(parent, type, completion);
    }

    // Counts children per parent value in one grouped query; mapping happens in
    // SubCategoryCounterQuery.
    public Object getSubCategoryCounts(Continuation<? super List<SubCategoryCounter>> completion) {
        // No arguments are bound, so the pooled query is acquired with zero slots;
        // SubCategoryCounterQuery releases it after reading.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("select parent, count(*) as totalSubCategories from Category group by parent", 0);
        // Read-only, so it runs without a transaction; the callable reads the database through
        // this object.
        return androidx.room.CoroutinesRoom.execute(database, false, new SubCategoryCounterQuery(this, _statement), completion);
    }

    // The true flag runs the work with the transaction option; CategoryInsertTask opens its own
    // transaction around the batch insert as well.
    public Object insert(final List<? extends Category> categories, Continuation<? super Unit> completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new CategoryInsertTask(this, categories), completion);
    }

    // Deletion is delegated to CategoryDeleteAllCallable, which uses the shared delete statement
    // held here.
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new CategoryDeleteAllCallable(this), $completion);
    }

    // Alias for deleteAll with identical effect.
    public Object clear(final Continuation<? super Unit> $completion) {
        return deleteAll($completion);
    }
}
