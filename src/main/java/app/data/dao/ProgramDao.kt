/*
 * Declares suspend calls for Program rows: a batch insert, two nullable lookups by id, deleteAll
 * and clear.
 */
package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Program

/**
 * Reads and writes the Program table.
 */
interface ProgramDao {
    suspend fun insertPrograms(programs: List<@JvmWildcard Program>)

    suspend fun getProgramImage(programId: Int): String?

    suspend fun getProgramById(id: Int): Program?

    suspend fun deleteAll()

    suspend fun clear()
}
