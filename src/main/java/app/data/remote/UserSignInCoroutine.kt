package app.data.remote

import app.model.Result2
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

/**
 * Fetches the user record for userId; all failures come back as Result2.Error, never as a thrown
 * Exception.
 */
class UserSignInCoroutine(private val authRequest: AuthRequest,
                          private val userId: String?){


    suspend operator fun invoke(): Result2<UserSignInApiResponse> {
        return try {


            // Offline is reported as a NoInternetException error with code -1, without calling the
            // service.
            if (!authRequest.interceptor.isInternetAvailable()) {
                throw NoInternetException("No network connection")
            }

            val response = authRequest.apiRequest {
                authRequest.userSignInApiService.getUserInfoDB(userId)
            }

            Result2.Success(response)

        } catch (e: Exception) {
            // return the error with its API error code, or -1 if there is none
            if (e is RetroApiException) {
                // An API error keeps its own code so callers can tell it from the -1 used for
                // local failures.
                Result2.Error(e, e.getErrorCode())
            } else {
                Result2.Error(e, -1)
            }
        }

    }
}
