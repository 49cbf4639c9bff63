package app.data.remote

import app.model.Result2
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse

/**
 * Loads one program by programId and turns every Exception into a Result2.Error.
 */
class ProgramCoroutine(
    private val programRequest: ProgramRequest,
    private val programId: String?
)  {

    suspend operator fun invoke(): Result2<ProgramApiResponse> {

        return try {

            // The connectivity check runs first, so offline never reaches getProgramDB and returns
            // code -1.
            if (!programRequest.interceptor.isInternetAvailable()) {
                throw NoInternetException("No network connection")
            }

            val response = programRequest.apiRequest {
                programRequest.programApiService.getProgramDB(programId)
            }

            Result2.Success(response)

        } catch (e: Exception) {
            // return the error with its API error code, or -1 if there is none
            if (e is RetroApiException) {
                // RetroApiException supplies the server code; other exceptions are given -1.
                Result2.Error(e, e.getErrorCode())
            } else {
                Result2.Error(e, -1)
            }
        }
    }
}
