package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.DBInfo

/**
 * Database operations on [DBInfo] records.
 */
interface DbInfoDao {

    /**
     * Returns null when no record matches the given name.
     */
    suspend fun getDbInfo(name: String): DBInfo?

    suspend fun insertDbInfo(dbInfo: DBInfo): Long

    suspend fun deleteAll()

    /** Same as insertDbInfo. */
    suspend fun insert(dbInfo: DBInfo): Long

    /** Same as getDbInfo. */
    suspend fun findById(name: String): DBInfo?
}
