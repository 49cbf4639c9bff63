/*
 * Refreshes archived-exam data for the current program. It reads the cached update date from the
 * local source, fetches from the remote source on Dispatchers.IO, and on success saves the result
 * locally. The outcome is reported as a Resource.
 */
package app.data.repository

import app.data.remote.ArchiveProgramFetch
import app.data.remote.ProgramApiRequest
import app.data.source.local.ArchiveDataLocalSource
import app.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArchiveDataRepo internal constructor(
    private val localSource: ArchiveDataLocalSource,
    private val remoteSource: ProgramApiRequest) {

    suspend fun getArchiveData(): Resource<Boolean> {
        // Cached DBInfo for the archived-exams endpoint of the current program
        val dbInfo = localSource?.getDbInfo("exam/v3/archived-exams/?program_id=${localSource?.programId}")
        // A missing DBInfo or date leaves updateDate null, and it is passed to the fetch as is.
        val updateDate = dbInfo?.update_date
        val apiResponse = withContext(Dispatchers.IO) {
            ArchiveProgramFetch(remoteSource, updateDate).fetch()
        }

        return when (apiResponse) {
            is Resource.Success -> {
                val apiST = (apiResponse as Resource.Success).data
                localSource.saveArchiveData(apiST)
                Resource.Success(true)
            }

            is Resource.Error -> apiResponse

            else -> Resource.Loading
        }
    }
}
