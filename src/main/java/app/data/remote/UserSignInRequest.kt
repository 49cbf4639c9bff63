package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService

// The interceptor is accepted but not kept.
class UserSignInRequest(
    val userSignInApiService: TempUserSignInApiService,
    interceptor: NetworkConnectionInterceptor
) : SafeApiRequest(){

}
