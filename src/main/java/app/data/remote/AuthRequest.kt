/*
 * Pairs the sign-in API service with the connection interceptor, so callers can check connectivity
 * and then call the service through the inherited apiRequest.
 */
package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService

class AuthRequest(
    val userSignInApiService: TempUserSignInApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest() {
}
