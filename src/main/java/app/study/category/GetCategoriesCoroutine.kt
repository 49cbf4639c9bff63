/*
 * Loads one page of study categories from the repository, clears the loading state, then publishes
 * the list to categories or the error to errorState; any other result publishes nothing.
 */
package app.study.category

import app.core.Event
import app.model.Resource
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer
import kotlinx.coroutines.CoroutineScope

/**
 * this class contain coroutine that is responsible to get new page of categories
 */
internal class GetCategoriesCoroutine(val viewModel: StudyCategoryViewModel,
                             val page: Int,
                             val pageSize: Int) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val result = viewModel.studyCategoryRepo.getStudyCategories(page, pageSize)
        // Loading is cleared before the result is checked, so it ends on success and error alike.
        viewModel.loadingState.value = Event(false)
        if(result is Resource.Success){
            viewModel.categories.value = result.data as List<StudyCategoryContainer>?
        }else if(result is Resource.Error){
            viewModel.errorState.value = result
        }
    }
}
