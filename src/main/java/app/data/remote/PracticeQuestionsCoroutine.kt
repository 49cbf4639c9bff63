package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Question
import kotlinx.coroutines.CoroutineScope

/**
 * The practice questions fetch of one category that QBankRepo runs on the IO dispatcher.
 */
class PracticeQuestionsCoroutine(
    private val remoteSource: QuestionBankRemoteApi,
    private val categoryId: Int
) : suspend CoroutineScope.() -> Resource<List<Question>> {

    /**
     * Passes categoryId through as given and returns the remote Resource as is, so errors surface
     * exactly as the source reports them.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<List<Question>> =
        remoteSource.getPracticeQBankResponse(categoryId)
}
