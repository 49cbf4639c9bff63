/*
 * Fetches practice results from the repository in the view model's scope and exposes them as
 * one-shot events. Only success results are posted, so a failure emits nothing and leaves the last
 * value in place.
 */
package app.practice.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.ProgramDataRepo
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.PracticeResult
import kotlinx.coroutines.launch

class PracticePerformanceViewModel(val repository: ProgramDataRepo) : ViewModel() {
    val mutableResults = MutableLiveData<Event<List<PracticeResult>?>>()
    val results: LiveData<Event<List<PracticeResult>?>> = mutableResults

    fun fetchPracticeResultList() {
        viewModelScope.launch {
            when (val result = repository.getPracticeResults()) {
                is Resource.Success -> {
                    // A null list is still posted and makes the chart updater show the empty
                    // state.
                    mutableResults.postValue(Event(result.data))
                }
                else -> {}
            }
        }
    }
}
