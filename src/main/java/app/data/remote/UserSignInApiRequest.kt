/*
 * Holds the sign-in service and the connectivity interceptor, with apiRequest inherited from
 * SafeApiRequest. fetchApplicationConfig hands this object to a new AppConfigFetch and returns its
 * Resource result.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.response.ApplicationConfig
import com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService

class UserSignInApiRequest(
    val userSignInApiService: TempUserSignInApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest() {

    suspend fun fetchApplicationConfig(): Resource<ApplicationConfig> = AppConfigFetch(this).fetch()
}
