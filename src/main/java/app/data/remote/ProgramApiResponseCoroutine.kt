/*
 * Loads the program data for one optional request parameter and reports it as a Resource instead
 * of throwing. invoke lets the object run as a suspend lambda on a CoroutineScope and hands off to
 * fetch, and the scope argument goes unused.
 */
package app.data.remote

import app.model.Resource
import kotlinx.coroutines.CoroutineScope
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse

class ProgramApiResponseCoroutine (
    private val programRequest: ProgramRemoteRequest,
    private val requestParam: String?
    ) : suspend CoroutineScope.() -> Resource<ProgramApiResponse> {

    override suspend fun invoke(scope: CoroutineScope): Resource<ProgramApiResponse> = fetch()

    suspend fun fetch(): Resource<ProgramApiResponse> {
        return try {
            // When the interceptor reports no connection, the service call is skipped and the
            // failure is raised here.
            if (!programRequest.interceptor.isInternetAvailable()){
                throw NoInternetException("No network connection")
            }
            // do a network call
            val response = programRequest.apiRequest { programRequest.programApiService.getProgramDB(requestParam) }
            // return response
            Resource.Success(response)

        } catch (e: Exception) {
            // Error carries the RetroApiException's errorCode, or -1 for any other exception.
            if (e is RetroApiException) {
                Resource.Error(e, e.errorCode)
            }
            else {
                Resource.Error(e, -1)
            }

        }
    }

}
