package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.PracticeResult

/**
 * Reads and writes the PracticeResult table.
 */
interface PracticeResultDao {
    /** Takes the result untyped, as the DAO casts it; returns the row id. */
    suspend fun insert(practiceResult: Any): Long

    suspend fun insertAll(results: List<@JvmWildcard PracticeResult>)

    suspend fun list(): List<PracticeResult>

    /** The practice result stored last, or null. */
    suspend fun getLastRecord(): PracticeResult?

    suspend fun deleteAll()

    suspend fun clear()
}
