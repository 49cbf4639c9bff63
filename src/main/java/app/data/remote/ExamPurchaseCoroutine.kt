/*
 * Sends one exam purchase, given as a multipart body, and returns the outcome as a Resource
 * instead of throwing. invoke checks connectivity through the ExamRequest's interceptor, then runs
 * the service call inside its apiRequest wrapper, and any Exception becomes an Error.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import okhttp3.MultipartBody

class ExamPurchaseCoroutine(private val examRequest: ExamRequest,
                              private val purchaseBody: MultipartBody

)  {

    suspend operator fun invoke() : Resource<UserSignInApiResponse> {
        return try {

            // When offline, this throw skips the request and lands in the catch below, so the
            // caller gets an Error.
            if (!examRequest.interceptor.isInternetAvailable()) {
                throw NoInternetException("No network connection")
            }

            val response = examRequest.apiRequest {
                examRequest.userSignInApiService.getExamPurchase(purchaseBody)
            }

            Resource.Success(response)

        } catch (e: Exception) {
            // return the error with its API error code, or -1 if there is none
            if (e is RetroApiException) {
                Resource.Error(e, e.errorCode)
            } else {
                Resource.Error(e, -1)
            }
        }
    }
}
