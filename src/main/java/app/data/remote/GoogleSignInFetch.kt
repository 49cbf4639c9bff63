package app.data.remote

import app.model.Result2
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import com.valrimex.job_preparation.data.networking.response.TokenResponse

internal class GoogleSignInFetch(
    private val source: AuthRequest,
    private val request: GoogleLoginRequest
) {

    /**
     * Sends the Google login request and returns the token response, or Error with the API code,
     * or -1 otherwise.
     */
    suspend fun fetch(): Result2<TokenResponse> {
        return try {
            // No request is sent while offline; that case returns Error with -1.
            if (!source.interceptor.isInternetAvailable()) throw NoInternetException("No network connection")

            val googleUser = source.apiRequest { source.userSignInApiService.sendGoogleUserInfo(request) }

            Result2.Success(googleUser)

        } catch (e: Exception) {
            if (e is RetroApiException) Result2.Error(e, e.errorCode) else Result2.Error(e, -1)
        }
    }
}

/** The Google sign-in call the login view model makes. */
suspend fun googleSignInCoroutine(source: AuthRequest, request: GoogleLoginRequest): Result2<TokenResponse> =
    GoogleSignInFetch(source, request).fetch()
