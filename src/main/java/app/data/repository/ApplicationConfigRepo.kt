/*
 * Fetches the application config from the remote source, stores its constants in session
 * preferences, and forwards tag updates to the server. getApplicationConfig makes the request on
 * the IO dispatcher and persists every key/value pair only when the result is a Success. It
 * returns an Error unchanged and turns any other result into Loading.
 */
package app.data.repository

import android.util.Log
import app.model.Resource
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

    suspend fun getApplicationConfig(): Resource<ApplicationConfig> {
        // Declared var because the else branch replaces the result before it is returned.
        var rs: Resource<ApplicationConfig> = withContext(Dispatchers.IO) { remoteSource.fetchApplicationConfig() }

        when (rs) {
            is Resource.Success -> {
                // The preferences are written only after the whole config has arrived; nothing is
                // saved on Error.
                rs.data.constants.forEach {
                    Log.d("appConfig", "${it.key} ${it.value}")
                    sharedPref.saveValue(it.key!!,it.value)
                }
            }
            is Resource.Error -> {

            }
            else -> {
                // Whatever is neither Success nor Error reaches callers as Loading.
                rs = Resource.Loading
            }
        }

        return rs

    }

    /** Sends the chosen tags to the user's profile on the server. */
    suspend fun sendTagsToServer(request: ProfileApiRequest): Resource<UserSignInApiResponse> = SendTagsToServerCoroutine(this)(request)


}
