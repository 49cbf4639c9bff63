package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Program

/**
 * Marker interface with no members; it only serves as a type tag.
 */
interface QueryResult {
    suspend fun insertPrograms(programs: List<@JvmWildcard Program>)

    suspend fun getProgramImage(programId: Int): String?

    suspend fun getProgramById(id: Int): Program?

    suspend fun deleteAll()

    suspend fun clear()
}
