/*
 * Fetches categories for a type from the question-bank repository, passing -1 as the first
 * argument. A success goes into categories and an error into error; any other result kind is
 * ignored. loading is cleared whenever the call returns. Assigning LiveData.value requires the
 * main thread.
 */
package app.category

import app.model.Resource
import kotlinx.coroutines.CoroutineScope

suspend fun CategoryViewModel.getCategories(categoriesType: Int) {
    when (val result = qBankRepo.getSubCategories(-1, categoriesType)) {
        is Resource.Success -> {
            categories.value = result.data
        }
        is Resource.Error -> {
            this.error.value = result
        }
        else -> {}
    }

    loading.value = false
}

/**
 * The list fetch as the block the practice screen launches.
 */
class CategoryFetchCoroutine(val viewModel: CategoryViewModel, val categoriesType: Int) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getCategories(categoriesType)
    }
}
