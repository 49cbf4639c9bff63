/*
 * Loads program results with their images off the main thread and publishes each loaded list as a
 * single-use Event, so an observer handles every list only once.
 */
package app.live.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.model.Resource
import app.data.repository.ProgramDataRepo
import app.data.source.local.ProgramResultWithImageLoader
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LivePerformanceViewModel(private val programDataRepo: ProgramDataRepo) : ViewModel() {
    private val mutableResult: MutableLiveData<Event<List<ProgramResultExtension>>> =
        MutableLiveData()
    val result: LiveData<Event<List<ProgramResultExtension>>> = mutableResult

    fun fetchLiveResultList() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The loader runs on the IO dispatcher over the repository's local source, and the
                // coroutine resumes on the main thread, where setting value is allowed.
                ProgramResultWithImageLoader(programDataRepo.localSource)()
            }
            // A non-success Resource is dropped, and the previous value stays.
            if (result is Resource.Success)
                mutableResult.value = Event(result.data)
        }
    }
}
