package app.study.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.StudyCategoryRepo
import app.data.repository.UpdateDataCoroutine
import app.model.Resource
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer
import com.valrimex.job_preparation.data.model.pojo.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * this class represent the StudyCategoryViewModel
 */
class StudyCategoryViewModel(val studyCategoryRepo: StudyCategoryRepo): ViewModel() {
    /**
     * this class represent StudyCategoryViewModelFactory
     * that is responsible for crate StudyCategoryViewModel
     */

    class StudyCategoryViewModelFactory(private val studyCategoryRepo: StudyCategoryRepo):
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Returns a StudyCategoryViewModel whatever class is asked for; the unchecked cast
            // fails only when the caller uses it.
            return StudyCategoryViewModel(studyCategoryRepo) as T
        }
    }

    /**
     * Loading is wrapped in Event so each change can be handled once.
     */
    internal val loadingState = MutableLiveData<Event<Boolean>>()
    internal val categories = MutableLiveData<List<StudyCategoryContainer>>()
    internal val errorState = MutableLiveData<Resource.Error>()
    val selectedCategory = MutableLiveData<Category>()

    /**
     * update local data with the given containers
     */
    fun updateValues(data: List<StudyCategoryContainer>) {
        // Loading turns true, then false once the IO update has ended.
        loadingState.value = Event(true)
        viewModelScope.launch {
            // The repo update runs on the IO dispatcher; categories is set back on the main
            // context.
            val result = withContext(Dispatchers.IO){
                    UpdateDataCoroutine(studyCategoryRepo,data).invoke()
            }
            loadingState.value = Event(false)
            if (result is Resource.Success){
                // categories takes the given data only on success; an error goes to errorState.
                categories.value = data
            } else if (result is Resource.Error) {
                errorState.value = result
            }
        }
    }

}
