/*
 * Fetches the application configuration through UserSignInApiRequest and wraps the outcome in a
 * Resource, so failures come back as an error result rather than as a thrown exception.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.ApplicationConfig

internal class AppConfigFetch(
    private val source: UserSignInApiRequest
) {

    suspend fun fetch(): Resource<ApplicationConfig> {
        return try {
            if (!source.interceptor.isInternetAvailable()) throw NoInternetException("No network connection")

            val response =
                source.apiRequest { source.userSignInApiService.fetchApplicationConfig() }

            Resource.Success(response)
        } catch (e: Exception) {
            // Only a RetroApiException carries a server error code; every other exception,
            // including the no-network case, gets code -1.
            if (e is RetroApiException) Resource.Error(e, e.errorCode) else Resource.Error(e, -1)
        }

    }
}
