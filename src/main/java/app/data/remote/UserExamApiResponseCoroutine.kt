/*
 * Requests the user's exam data for one optional parameter through the shared
 * ProgramRemoteRequest. A result comes back as Success wrapping the response. A failure comes back
 * as Error, holding the exception and a code.
 */
package app.data.remote

import app.model.Resource
import kotlinx.coroutines.CoroutineScope
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.UserExamsApiResponse

class UserExamApiResponseCoroutine (
    private val programRequest: ProgramRemoteRequest,
    private val requestParam: String?
    ) : suspend CoroutineScope.() -> Resource<UserExamsApiResponse> {

    override suspend fun invoke(scope: CoroutineScope): Resource<UserExamsApiResponse> = fetch()

    suspend fun fetch(): Resource<UserExamsApiResponse> {
        return try {
            // The offline check runs before apiRequest, so no request is attempted without a
            // connection.
            if (!programRequest.interceptor.isInternetAvailable()){
                throw NoInternetException("No network connection")
            }
            // do a network call
            val response = programRequest.apiRequest { programRequest.programApiService.getUserExamDB(requestParam) }
            // return response
            Resource.Success(response)

        } catch (e: Exception) {
            // For example, a RetroApiException with errorCode 404 yields Error(e, 404), while any
            // other exception yields Error(e, -1).
            if (e is RetroApiException) {
                Resource.Error(e, e.errorCode)
            }
            else {
                Resource.Error(e, -1)
            }

        }
    }

}
