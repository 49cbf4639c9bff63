/*
 * Pairs the program API service with the connection interceptor, and ProgramCoroutine checks the
 * interceptor before it calls the service through apiRequest.
 */
package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService

class ProgramRequest(
    val programApiService: TempProgramApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest() {
}
