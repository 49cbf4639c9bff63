package app.auth.login

import app.core.Event
import app.data.remote.googleSignInCoroutine
import app.model.Resource
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoginViewModel.signInWithGoogle(
    payload: GoogleLoginRequest
) {
    // The network call runs on the IO dispatcher; the result is handled back on the caller's
    // context, where the LiveData values are set directly.
    val userResponse = withContext(Dispatchers.IO) {
        googleSignInCoroutine(
            authRepo.remoteSource, payload
        )
    }
    if (userResponse is Resource.Success) {
        val tokenResponse = userResponse.data
        defaultSharedPref.saveLoginSession(
            tokenResponse,
            signIn = "GOOGLE_USER"
        )
        appSharedPref.setUserId(tokenResponse.userInfo.id)
        signInResult.value = Event(tokenResponse.userInfo)
    } else {
        // Any result other than Response is assumed to be Resource.Error; another subtype would
        // throw ClassCastException here.
        val (error) = userResponse as Resource.Error
        errorMessage.value = Event(error.message.toString())
        loading.value = false
    }
}

/** The block the login screen launches in the view model's scope. */
internal fun GoogleSignInCoroutine(viewModel: LoginViewModel, payload: GoogleLoginRequest): suspend CoroutineScope.() -> Unit =
    { viewModel.signInWithGoogle(payload) }
