/*
 * Sends an exam purchase request as a multipart body to the remote source on Dispatchers.IO. The
 * resulting Resource is handed back to the caller, and nothing is written to the local source.
 */
package app.data.repository

import app.data.remote.ExamPurchaseCoroutine
import app.data.remote.ExamRequest
import app.data.source.local.ExamLocalSource
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class LiveExamRepo internal constructor(
    val localSource: ExamLocalSource,
    private val remoteSource: ExamRequest) : SafeApiRequest() {

    suspend fun purchaseExam(exam: Exam
                             , body: MultipartBody
    ): Resource<UserSignInApiResponse?> {

        val apiResponse= withContext(Dispatchers.IO) {
            ExamPurchaseCoroutine(remoteSource, body)()
        }

        // Success and Error pass through as they are. Any other state is returned as
        // Resource.Loading.
        return when (apiResponse) {
            is Resource.Success -> apiResponse
            is Resource.Error -> apiResponse
            else -> Resource.Loading
        }
    }
}
