/*
 * Writes a list of categories through the DAO's insertion adapter in one transaction. Either the
 * whole list is written or, if any insert throws, none of it, because the success mark is set only
 * after the adapter finishes.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class CategoryInsertTask implements Callable {
    
    public final CategoryDaoImpl categoryDao;
    /**
     * Raw List handed straight to the adapter; its elements are expected to be Category objects.
     */
    public final List categories;

    public CategoryInsertTask(CategoryDaoImpl categoryDao, List categories) {
        this.categoryDao = categoryDao;
        this.categories = categories;
    }

    @Override
    public Object call() {
        categoryDao.database.beginTransaction();
        try {
            // Each element goes through the INSERT OR REPLACE statement, so an entry whose key
            // already exists replaces the stored row.
            categoryDao.insertionAdapter.insert(categories);
            categoryDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Commits when the success mark was set and rolls back otherwise.
            categoryDao.database.endTransaction();
        }
    }
}
