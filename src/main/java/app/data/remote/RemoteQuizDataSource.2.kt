package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService

/**
 * Inherits apiRequest from SafeApiRequest, which ResultSubmitCall uses to wrap service calls.
 */
class RemoteQuizDataSource(
    val programApiService: TempProgramApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest()
