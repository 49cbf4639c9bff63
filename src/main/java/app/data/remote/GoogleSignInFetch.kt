/*
 * Sends a Google login request through AuthRequest and returns the token response as a Resource.
 * The top-level googleSignInCoroutine builds a one-off GoogleSignInFetch and runs it in one call.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import com.valrimex.job_preparation.data.networking.response.TokenResponse

internal class GoogleSignInFetch(
    private val source: AuthRequest,
    private val request: GoogleLoginRequest
) {

    suspend fun fetch(): Resource<TokenResponse> {
        return try {
            // The check throws inside the try, so a missing connection becomes an error result
            // with code -1 instead of escaping.
            if (!source.interceptor.isInternetAvailable()) throw NoInternetException("No network connection")

            val googleUser = source.apiRequest { source.userSignInApiService.sendGoogleUserInfo(request) }

            Resource.Success(googleUser)

        } catch (e: Exception) {
            if (e is RetroApiException) Resource.Error(e, e.errorCode) else Resource.Error(e, -1)
        }
    }
}

/** The Google sign-in call the login view model makes. */
suspend fun googleSignInCoroutine(source: AuthRequest, request: GoogleLoginRequest): Resource<TokenResponse> =
    GoogleSignInFetch(source, request).fetch()
