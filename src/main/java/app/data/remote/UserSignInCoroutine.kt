package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

/**
 * Fetches the user record for userId; all failures come back as Resource.Error, never as a thrown
 * Exception.
 */
class UserSignInCoroutine(private val authRequest: AuthRequest,
                          private val userId: String?){


    suspend operator fun invoke(): Resource<UserSignInApiResponse> {
        return try {


            // Offline is reported as a NoInternetException error with code -1, without calling the
            // service.
            if (!authRequest.interceptor.isInternetAvailable()) {
                throw NoInternetException("No network connection")
            }

            val response = authRequest.apiRequest {
                authRequest.userSignInApiService.getUserInfoDB(userId)
            }

            Resource.Success(response)

        } catch (e: Exception) {
            // return the error with its API error code, or -1 if there is none
            if (e is RetroApiException) {
                // An API error keeps its own code so callers can tell it from the -1 used for
                // local failures.
                Resource.Error(e, e.errorCode)
            } else {
                Resource.Error(e, -1)
            }
        }

    }
}
