/*
 * Submits quiz and practice results to a remote program service and returns each outcome as a
 * Resource rather than throwing.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.model.pojo.PracticeResult
import com.valrimex.job_preparation.data.model.pojo.Result
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.request.PracticeResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService

/**
 * Same pattern as the question bank calls: connectivity check, apiRequest, then exceptions mapped
 * to Resource.Error.
 * Inherits apiRequest from SafeApiRequest, which ResultSubmitCall uses to wrap service calls.
 */
class RemoteQuizDataSource(
    val programApiService: TempProgramApiService,
    val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest() {

    /**
     * Delegates to a ResultSubmitCall built with this data source and the request, and returns the
     * Resource produced by that call's execute.
     */
    suspend fun submitResult(request: ResultSubmitApiRequest): Resource<Result> = ResultSubmitCall(this, request).execute()

    /**
     * The network check throws inside the try, so a missing connection surfaces as a
     * Resource.Error with code -1 instead of escaping to the caller.
     */
    suspend fun submitPracticeResult(request: PracticeResultSubmitApiRequest): Resource<PracticeResult> {
        return try {
            if (!interceptor.isInternetAvailable()) throw NoInternetException("No network connection")
            val response = apiRequest { programApiService.practiceResultSubmit(request) }
            Resource.Success(response)
        } catch (e: Exception) {
            // Only RetroApiException supplies its own error code, and any other failure is
            // reported with -1.
            if (e is RetroApiException) Resource.Error(e, e.errorCode)
            else Resource.Error(e, -1)
        }
    }

}
