package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.SubCategoryCounter

/**
 * Reads and writes the Category table.
 */
interface CategoryDao {
    /** Children of parent, or the top-level categories when parent is null. */
    suspend fun getCategories(parent: Int?): List<Category>

    /** Children of parent (top-level when null) of one category type. */
    suspend fun getSubCategories(parent: Int?, type: Int): List<Category>

    /** Number of sub-categories per parent. */
    suspend fun getSubCategoryCounts(): List<SubCategoryCounter>

    /**
     * categoryId is nullable while the result type is not.
     */
    suspend fun getCategory(categoryId: Int?): Category

    /**
     * JvmWildcard gives Java implementations List<? extends Category>.
     */
    suspend fun insert(categories: List<@JvmWildcard Category>)

    suspend fun deleteAll()

    /**
     * Declared separately from deleteAll; how the two differ rests on the implementation.
     */
    suspend fun clear()
}
