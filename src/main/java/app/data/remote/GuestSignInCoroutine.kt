package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.request.AnonymousLoginRequest
import com.valrimex.job_preparation.data.networking.response.TokenResponse

/**
 * Wraps one anonymous login call; each invoke sends the same loginRequest and returns a Resource
 * instead of throwing.
 */
class GuestSignInCoroutine(private val authRequest: AuthRequest,
                           private val loginRequest: AnonymousLoginRequest
)  {


    suspend operator fun invoke() : Resource<TokenResponse > {
        return try {


            // Checked before the call so an offline device fails fast with NoInternetException,
            // which then maps to error code -1.
            if (!authRequest.interceptor.isInternetAvailable()) {
                throw NoInternetException("No network connection")
            }

            val response = authRequest.apiRequest {
                authRequest.userSignInApiService.sendAnonymousUserInfo(loginRequest)
            }

            Resource.Success(response)

        } catch (e: Exception) {
            // return the error with its API error code, or -1 if there is none
            if (e is RetroApiException) {
                // Only RetroApiException carries a server error code; every other exception,
                // including NoInternetException, gets -1.
                Resource.Error(e, e.errorCode)
            } else {
                Resource.Error(e, -1)
            }
        }
    }
}

/** The guest sign-in call the login view model makes. */
suspend fun guestSignInCoroutine(authRequest: AuthRequest, loginRequest: AnonymousLoginRequest): Resource<TokenResponse> =
    GuestSignInCoroutine(authRequest, loginRequest)()
