package app.data.remote

import app.model.Result2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.networking.response.PracticeSubmissionApiResponse

class PracticeSubmissionApiResponseCoroutine (
    private val programRequest: ProgramRemoteRequest,
    private val requestParam: String?
) : suspend CoroutineScope.() -> Result2<PracticeSubmissionApiResponse> {

    /** The form the repository passes to withContext: the last argument is the unused continuation. */
    constructor(programRequest: ProgramRemoteRequest, requestParam: String?, completion: Continuation<*>?) : this(programRequest, requestParam)

    override suspend fun invoke(scope: CoroutineScope): Result2<PracticeSubmissionApiResponse> = fetch()

    /**
     * Never throws an Exception subclass: offline, API and other failures all come back as
     * Result2.Error.
     */
    suspend fun fetch(): Result2<PracticeSubmissionApiResponse> {
        return try {
            // Offline is detected up front; the thrown NoInternetException is caught below and
            // reported with code -1, not an API code.
            if (!programRequest.interceptor.isInternetAvailable()){
                throw NoInternetException("No network connection")
            }
            // do a network call
            val response = programRequest.apiRequest { programRequest.programApiService.getPracticeSubmissions(requestParam) }
            // return response
            val resultResponse = Result2.Success(response)
            resultResponse

        } catch (e: Exception) {
            // A RetroApiException passes its own errorCode through, so callers can tell server
            // errors apart from local ones.
            if (e is RetroApiException) {
                Result2.Error(e, e.errorCode)
            }
            else {
                Result2.Error(e, -1)
            }

        }
    }

}
