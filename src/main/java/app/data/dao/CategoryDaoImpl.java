package app.data.dao;

import android.database.Cursor;

import com.valrimex.job_preparation.data.model.pojo.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

/**
 * Category rows link to a parent by id, and a null parent marks a top-level category.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements ResponseHandler {
    public final i.w.h_2 database;

    public final i.w.d<Category> insertionAdapter;

    public final i.w.l_2 deleteAllStatement;

    public CategoryDaoImpl(i.w.h_2 __roomDatabase) {
        this.database = __roomDatabase;
        this.insertionAdapter = new i.w.d<Category>(__roomDatabase) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `Category` (`id`,`title`,`description`,`image`,`created_date`,`modified_date`,`parent`,`type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(i.y.a.f.f stmt, Category value) {
                stmt.e.bindLong(1, (long) value.getId());
                if (value.getTitle() == null) {
                    stmt.e.bindNull(2);
                } else {
                    stmt.e.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.e.bindNull(3);
                } else {
                    stmt.e.bindString(3, value.getDescription());
                }
                if (value.getImage() == null) {
                    stmt.e.bindNull(4);
                } else {
                    stmt.e.bindString(4, value.getImage());
                }
                if (value.getCreated_date() == null) {
                    stmt.e.bindNull(5);
                } else {
                    stmt.e.bindString(5, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.getModified_date());
                }
                // Parent is a nullable Integer, so a missing parent is stored as SQL NULL rather
                // than 0.
                if (value.getParent() == null) {
                    stmt.e.bindNull(7);
                } else {
                    stmt.e.bindLong(7, (long) value.getParent());
                }
                stmt.e.bindLong(8, (long) value.getType());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new i.w.l_2(__roomDatabase) {
            @Override
            public String b() {
                final String _query = "delete from Category";
                return _query;
            }
        };
    }

    // Returns the categories directly under parent, or the top-level ones when parent is null.
    public Object getSubCategories(Integer parent, Continuation<? super List<Category>> completion) {
        // "parent = ?" is never true for NULL, so the second clause, with the same value bound
        // again, matches NULL parents when the argument is null.
        final String _sql = "select `Category`.`id` AS `id`, `Category`.`title` AS `title`, `Category`.`description` AS `description`, `Category`.`image` AS `image`, `Category`.`created_date` AS `created_date`, `Category`.`modified_date` AS `modified_date`, `Category`.`parent` AS `parent`, `Category`.`type` AS `type` from category where parent = ? or (parent is null and ? is null)";
        final i.w.j_2 _statement = i.w.j_2.k(_sql, 2);
        int _argIndex = 1;
        // Both placeholders get the same value: NULL for a null parent and the id otherwise.
        if (parent == null) {
            _statement.s(_argIndex);
        } else {
            _statement.o(_argIndex, parent);
        }
        _argIndex = 2;
        if (parent == null) {
            _statement.s(_argIndex);
        } else {
            _statement.o(_argIndex, parent);
        }
        return i.w.b_2.a(database, false, new Callable<List<Category>>() {
            @Override
            public List<Category> call() {
                final Cursor _cursor = i.w.p.b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.o.a.o(_cursor, "id");
                    final int _cursorIndexOfTitle = i.o.a.o(_cursor, "title");
                    final int _cursorIndexOfDescription = i.o.a.o(_cursor, "description");
                    final int _cursorIndexOfImage = i.o.a.o(_cursor, "image");
                    final int _cursorIndexOfCreatedDate = i.o.a.o(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = i.o.a.o(_cursor, "modified_date");
                    final int _cursorIndexOfParent = i.o.a.o(_cursor, "parent");
                    final int _cursorIndexOfType = i.o.a.o(_cursor, "type");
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
                        // isNull is checked first because getInt on a NULL column gives 0, which
                        // would look like a real parent id.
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
                    _statement.B();
                }
            }
        }, completion);
    }

    // Same parent rule as getSubCategories, with the type filter repeated inside each branch of
    // the OR.
    public Object getSubCategoriesByType(Integer parent, int type,
                                         Continuation<? super List<Category>> completion) {
        // Placeholders run parent, type, parent, type. For example parent 5 and type 2 bind 5, 2,
        // 5, 2.
        final String _sql = "select `Category`.`id` AS `id`, `Category`.`title` AS `title`, `Category`.`description` AS `description`, `Category`.`image` AS `image`, `Category`.`created_date` AS `created_date`, `Category`.`modified_date` AS `modified_date`, `Category`.`parent` AS `parent`, `Category`.`type` AS `type` from category where (parent = ? and type = ?) or (parent is null and ? is null and type = ?)";
        // Four arguments are bound, so the placeholder count here must match the SQL above.
        final i.w.j_2 _statement = i.w.j_2.k(_sql, 4);
        int _argIndex = 1;
        if (parent == null) {
            _statement.s(_argIndex);
        } else {
            _statement.o(_argIndex, parent);
        }
        _argIndex = 2;
        _statement.o(_argIndex, type);
        _argIndex = 3;
        if (parent == null) {
            _statement.s(_argIndex);
        } else {
            _statement.o(_argIndex, parent);
        }
        _argIndex = 4;
        _statement.o(_argIndex, type);
        return i.w.b_2.a(database, false, new Callable<List<Category>>() {
            @Override
            public List<Category> call() {
                final Cursor _cursor = i.w.p.b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.o.a.o(_cursor, "id");
                    final int _cursorIndexOfTitle = i.o.a.o(_cursor, "title");
                    final int _cursorIndexOfDescription = i.o.a.o(_cursor, "description");
                    final int _cursorIndexOfImage = i.o.a.o(_cursor, "image");
                    final int _cursorIndexOfCreatedDate = i.o.a.o(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = i.o.a.o(_cursor, "modified_date");
                    final int _cursorIndexOfParent = i.o.a.o(_cursor, "parent");
                    final int _cursorIndexOfType = i.o.a.o(_cursor, "type");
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
                    _statement.B();
                }
            }
        }, completion);
    }

    // Looks up one category by id. A null id only matches rows whose id is NULL, and no row gives
    // null.
    public Object getCategory(Integer id, Continuation<? super Category> completion) {
        // The null branch uses the same pattern as the sub-category queries, so the id value is
        // bound twice.
        final String _sql = "select `Category`.`id` AS `id`, `Category`.`title` AS `title`, `Category`.`description` AS `description`, `Category`.`image` AS `image`, `Category`.`created_date` AS `created_date`, `Category`.`modified_date` AS `modified_date`, `Category`.`parent` AS `parent`, `Category`.`type` AS `type` from Category where id = ? or (id is null and ? is null)";
        final i.w.j_2 _statement = i.w.j_2.k(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.s(_argIndex);
        } else {
            _statement.o(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
            _statement.s(_argIndex);
        } else {
            _statement.o(_argIndex, id);
        }
        return i.w.b_2.a(database, false, new Callable<Category>() {
            @Override
            public Category call() {
                final Cursor _cursor = i.w.p.b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.o.a.o(_cursor, "id");
                    final int _cursorIndexOfTitle = i.o.a.o(_cursor, "title");
                    final int _cursorIndexOfDescription = i.o.a.o(_cursor, "description");
                    final int _cursorIndexOfImage = i.o.a.o(_cursor, "image");
                    final int _cursorIndexOfCreatedDate = i.o.a.o(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = i.o.a.o(_cursor, "modified_date");
                    final int _cursorIndexOfParent = i.o.a.o(_cursor, "parent");
                    final int _cursorIndexOfType = i.o.a.o(_cursor, "type");
                    final Category _result;
                    // Only the first row is read; further matches are ignored.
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
                    _statement.B();
                }
            }
        }, completion);
    }
}
