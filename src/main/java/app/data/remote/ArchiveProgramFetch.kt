/*
 * Fetches the archive data for the program held by ProgramApiRequest and returns it as a Resource,
 * turning a missing connection or any exception into an error result.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.ArchiveApiResponse

internal class ArchiveProgramFetch(
    private val source: ProgramApiRequest,
    private val archiveKey: String?
) {

    suspend fun fetch(): Resource<ArchiveApiResponse> {
        return try {
            if (!source.interceptor.isInternetAvailable()) throw NoInternetException("No network connection")

            // The program id comes from the shared request object, and the nullable archive key is
            // passed on unchanged.
            val archiveDB =
                source.apiRequest { source.programApiService.getArchiveDB(source.programId, archiveKey) }
            Resource.Success(archiveDB)

        } catch (e: Exception) {
            if (e is RetroApiException) Resource.Error(e, e.errorCode) else Resource.Error(e, -1)
        }
    }
}
