/*
 * Loads analytics categories from StudyCategoryRepo and publishes the outcome through LiveData for
 * the screen to observe. loadAnalytics starts the fetch in viewModelScope, so it is cancelled when
 * the ViewModel is cleared; getAnalyticsCategories then clears the loading flag and sets either
 * categories or error.
 */
package app.screens.analytics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.StudyCategoryRepo
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Analytics
import kotlinx.coroutines.launch

class AnalyticsViewModel(private val studyCategoryRepo: StudyCategoryRepo) : ViewModel() {
    val loading = MutableLiveData<Event<Boolean>>()
    val categories = MutableLiveData<List<Analytics>>()
    val error = MutableLiveData<Resource.Error>()

    /** Loads the rows under a category (-1: the top level). */
    fun loadAnalytics(categoryId: Int) {
        viewModelScope.launch { getAnalyticsCategories(categoryId) }
    }

    suspend fun getAnalyticsCategories(categoryId: Int) {
        val result = studyCategoryRepo.getAnalyticsCategories(categoryId)
        // Loading is turned off before the result is inspected, so it ends on success, on error
        // and on any other Resource alike.
        loading.value = Event(false)
        when (result) {
            is Resource.Success -> categories.value = result.data
            is Resource.Error -> error.value = result
            else -> {
                // Do nothing
            }
        }
    }

    class AnalyticsViewModelFactory(private val studyCategoryRepo: StudyCategoryRepo) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Whatever class is requested, an AnalyticsViewModel is returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = AnalyticsViewModel(studyCategoryRepo) as T
    }
}
