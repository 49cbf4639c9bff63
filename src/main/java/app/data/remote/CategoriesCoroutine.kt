package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Category
import kotlinx.coroutines.CoroutineScope

/**
 * The category tree fetch that QBankRepo runs on the IO dispatcher.
 */
class CategoriesCoroutine(
    private val remoteSource: QuestionBankRemoteApi
) : suspend CoroutineScope.() -> Resource<List<Category>> {

    /**
     * Returns the remote Resource unchanged, with no mapping or caching done here.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource<List<Category>> = remoteSource.getCategories()
}
