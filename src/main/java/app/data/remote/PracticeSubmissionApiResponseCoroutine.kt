/*
 * Fetches the practice submissions for one optional request parameter and returns the outcome as a
 * Resource. It can run as a suspend lambda on a CoroutineScope, or fetch can be called directly.
 * The shared ProgramRemoteRequest supplies both the connectivity check and the apiRequest wrapper,
 * and the service call runs inside that wrapper. The connectivity check comes first, so the
 * service is not called while offline.
 */
package app.data.remote

import app.model.Resource
import kotlinx.coroutines.CoroutineScope
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.PracticeSubmissionApiResponse

class PracticeSubmissionApiResponseCoroutine (
    private val programRequest: ProgramRemoteRequest,
    private val requestParam: String?
) : suspend CoroutineScope.() -> Resource<PracticeSubmissionApiResponse> {

    override suspend fun invoke(scope: CoroutineScope): Resource<PracticeSubmissionApiResponse> = fetch()

    /**
     * Never throws an Exception subclass: offline, API and other failures all come back as
     * Resource.Error.
     */
    suspend fun fetch(): Resource<PracticeSubmissionApiResponse> {
        return try {
            if (!programRequest.interceptor.isInternetAvailable()){
                throw NoInternetException("No network connection")
            }
            // do a network call
            val response = programRequest.apiRequest { programRequest.programApiService.getPracticeSubmissions(requestParam) }
            // return response
            Resource.Success(response)

        } catch (e: Exception) {
            // A RetroApiException keeps its own errorCode, so callers can tell API failures apart
            // by code.
            if (e is RetroApiException) {
                Resource.Error(e, e.errorCode)
            }
            else {
                // Every other exception is reported with the code -1.
                Resource.Error(e, -1)
            }

        }
    }

}
