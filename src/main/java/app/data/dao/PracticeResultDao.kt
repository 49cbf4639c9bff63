package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.PracticeResult

/**
 * Reads and writes the PracticeResult table.
 */
interface PracticeResultDao {
    /** Returns the row id. */
    suspend fun insert(practiceResult: PracticeResult): Long

    /**
     * Writes the whole list in one call.
     */
    suspend fun insertAll(results: List<@JvmWildcard PracticeResult>)

    /**
     * Every stored result, in no guaranteed order.
     */
    suspend fun list(): List<PracticeResult>

    /** The practice result stored last, or null. */
    suspend fun getLastRecord(): PracticeResult?

    suspend fun deleteAll()

    /**
     * Empties the table, like deleteAll.
     */
    suspend fun clear()
}
