/*
 * Sends profile tags to the server through the repository's API service, after checking
 * connectivity through the repository's interceptor.
 */
package app.data.repository

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

internal class SendTagsToServerCoroutine(private val repo: ApplicationConfigRepo) {
    internal suspend operator fun invoke(request: ProfileApiRequest): Resource<UserSignInApiResponse> {
        return try {
            if (repo.interceptor.isInternetAvailable()) {
                Resource.Success(repo.apiRequest { repo.programApiService.getTagsSendingResponse(request) })
            } else {
                throw NoInternetException("No network connection")
            }
        } catch (e: Exception) {
            // A RetroApiException keeps its own errorCode in the Error. Every other exception gets
            // code -1, including the NoInternetException thrown above when there is no connection.
            when (e) {
                is RetroApiException -> Resource.Error(e, e.errorCode)
                else -> Resource.Error(e, -1)
            }
        }
    }
}
