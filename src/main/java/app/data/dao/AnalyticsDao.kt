package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Analytics

/**
 * Reads and writes the Analytics table.
 */
interface AnalyticsDao {
    /**
     * JvmWildcard makes the Java signature List<? extends Analytics>, matching the implementation.
     */
    suspend fun insertAll(analytics: List<@JvmWildcard Analytics>)

    /** Analytics of the categories under parent, or the top-level ones when parent is null. */
    suspend fun find(parent: Int?): List<Analytics>

    /** Every analytics category id, ascending. */
    suspend fun getParentAnalyticsCategories(): List<Int>

    /** Ids of the analytics categories under parent, or the top-level ones when parent is null. */
    suspend fun getSubCategories(parent: Int?): List<Int>

    suspend fun deleteAll()

    /**
     * Same effect as deleteAll; both remove every row.
     */
    suspend fun clear()
}
