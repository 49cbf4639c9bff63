package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Result

/**
 * Reads and writes the Result table.
 */
interface ResultDao {
    /** Returns the row id. */
    suspend fun insertResult(result: Result): Long

    suspend fun insert(result: Result): Long

    suspend fun insertResults(results: List<@JvmWildcard Result>)

    /**
     * Nullable, so callers must handle a missing result.
     */
    suspend fun findByExamAndUser(exam: Int, user: Int): Result?

    suspend fun deleteAll()

    /**
     * Empties the Result table.
     */
    suspend fun clear()
}
