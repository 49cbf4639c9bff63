package app.data.remote

import app.model.Resource
import kotlinx.coroutines.CoroutineScope
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.UserAnalyticsApiResponse

/**
 * Wraps one analytics request for a single request parameter; every failure is returned as a
 * Resource.Error instead of being thrown.
 */
class AnalyticsApiResponseCoroutine(
    private val programRequest: ProgramRemoteRequest,
    private val requestParam: String?
) : suspend CoroutineScope.() -> Resource<UserAnalyticsApiResponse> {

    override suspend fun invoke(scope: CoroutineScope): Resource<UserAnalyticsApiResponse> = fetch()

    suspend fun fetch(): Resource<UserAnalyticsApiResponse> {
        return try {
            // Checked before the call so an offline device fails fast with NoInternetException,
            // which ends up as Error with code -1.
            if (!programRequest.interceptor.isInternetAvailable()){
                throw NoInternetException("No network connection")
            }
            // do a network call
            val response = programRequest.apiRequest { programRequest.programApiService.getAnalytics(requestParam) }
            // return response
            Resource.Success(response)

        } catch (e: Exception) {
            // Only RetroApiException carries a server error code; every other exception gets -1.
            if (e is RetroApiException) {
                Resource.Error(e, e.errorCode)
            }
            else {
                Resource.Error(e, -1)
            }

        }
    }

}
