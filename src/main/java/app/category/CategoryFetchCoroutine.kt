package app.category

import app.model.Result2

suspend fun CategoryViewModel.getCategories(categoriesType: Int) {
    // The -1 argument is passed together with categoriesType on every call.
    when (val result = qBankRepo.getSubCategories(-1, categoriesType)) {
        is Result2.Success -> {
            categories.value = result.data
        }
        is Result2.Error -> {
            this.result.value = result
        }
    }

    // Loading is cleared after both success and error, and the values are set directly, so this
    // must run on the main thread.
    loading.value = false
}
