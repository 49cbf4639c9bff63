package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.data.networking.response.QuestionBankResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The question bank fetch of one category since updateDate (null: everything) that QBankRepo
 * runs on the IO dispatcher.
 */
class QuestionBankCoroutine(
    private val remoteSource: QuestionBankRemoteApi,
    private val categoryId: Int,
    private val updateDate: String?
) : suspend CoroutineScope.() -> Resource<QuestionBankResponse> {

    /**
     * Both arguments go through as given, so the caller chooses between a full fetch with a null
     * date and a fetch since a date.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<QuestionBankResponse> =
        remoteSource.getQBankResponse(categoryId, updateDate)
}
