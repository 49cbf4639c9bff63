/*
 * Groups the sign-in and program API services with the connection interceptor, and exam calls run
 * through the inherited apiRequest.
 */
package app.data.remote

import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService
import com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService

class ExamRequest(
    val userSignInApiService: TempUserSignInApiService,
    interceptor: NetworkConnectionInterceptor,
    val programApiService: TempProgramApiService) :
    SafeApiRequest() {

    /**
     * Kept public so ExamPurchaseCoroutine can check connectivity before it sends a request.
     */
    val interceptor = interceptor
}
