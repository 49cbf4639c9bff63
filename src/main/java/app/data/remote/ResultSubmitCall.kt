/*
 * Submits a quiz result through the remote source and returns it as a Resource, turning every
 * thrown exception into Resource.Error instead of letting it escape.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.model.pojo.Result
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest

class ResultSubmitCall(private val source: RemoteQuizDataSource, private val request: ResultSubmitApiRequest) {

    suspend fun execute(): Resource<Result> {
        return try {
            if (!source.interceptor.isInternetAvailable())
                // Thrown rather than returned, so the catch below builds the Error, here with code
                // -1.
                throw NoInternetException("No network connection")
            else {
                val result = source.apiRequest { source.programApiService.resultSubmit(request) }
                Resource.Success(result)
            }
        } catch (e: Exception) {
            if (e is RetroApiException)
                Resource.Error(e, e.errorCode)
            else Resource.Error(e, -1)
        }
    }
}
