package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse

/**
 * Loads one program by programId and turns every Exception into a Resource.Error.
 */
class ProgramCoroutine(
    private val programRequest: ProgramRequest,
    private val programId: String?
)  {

    suspend operator fun invoke(): Resource<ProgramApiResponse> {

        return try {

            // The connectivity check runs first, so offline never reaches getProgramDB and returns
            // code -1.
            if (!programRequest.interceptor.isInternetAvailable()) {
                throw NoInternetException("No network connection")
            }

            val response = programRequest.apiRequest {
                programRequest.programApiService.getProgramDB(programId)
            }

            Resource.Success(response)

        } catch (e: Exception) {
            // return the error with its API error code, or -1 if there is none
            if (e is RetroApiException) {
                // RetroApiException supplies the server code; other exceptions are given -1.
                Resource.Error(e, e.errorCode)
            } else {
                Resource.Error(e, -1)
            }
        }
    }
}
