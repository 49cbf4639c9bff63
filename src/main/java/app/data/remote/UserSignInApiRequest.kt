package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService

/**
 * Bundles the sign-in service with the connectivity check that the fetch classes run first.
 */
internal class UserSignInApiRequest(
    val userSignInApiService: TempUserSignInApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest()
