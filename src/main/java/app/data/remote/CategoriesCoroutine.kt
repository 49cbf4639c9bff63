package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Category
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The category tree fetch that QBankRepo runs on the IO dispatcher; the last argument is the
 * unused continuation.
 */
class CategoriesCoroutine(
    private val remoteSource: QuestionBankRemoteApi,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Resource<List<Category>> {

    override suspend fun invoke(scope: CoroutineScope): Resource<List<Category>> = remoteSource.getCategories()
}
