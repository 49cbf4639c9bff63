package app.data.repository

import android.util.Log
import app.model.Result2
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.response.ApplicationConfig
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService
import app.data.remote.UserSignInApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplicationConfigRepo(
    private val sharedPref: SessionPreferences,
    private val remoteSource: UserSignInApiRequest,
    val interceptor: NetworkConnectionInterceptor,
    val programApiService: TempProgramApiService
) : SafeApiRequest() {

    /**
     * Copies every config constant into session preferences before returning the result to the
     * caller.
     */
    suspend fun getApplicationConfig(): Result2<ApplicationConfig> {
        var rs: Result2<ApplicationConfig> = withContext(Dispatchers.IO) { remoteSource.fetchApplicationConfig() }

        when (rs) {
            is Result2.Success -> {
                // Each constant is saved under its own key, so a key seen before is overwritten
                // with the newest value.
                rs.data.constants.forEach {
                    Log.d("appConfig", "${it.key} ${it.value}")
                    sharedPref.saveValue(it.key!!,it.value)
                }
            }
            is Result2.Error -> {

            }
            else -> {
                // Any result that is neither success nor error is reported as Loading.
                rs = Result2.Loading
            }
        }

        return rs

    }

    /** Sends the chosen tags to the user's profile on the server. */
    suspend fun sendTagsToServer(request: ProfileApiRequest): Result2<UserSignInApiResponse> = SendTagsToServerCoroutine(this)(request)


}
