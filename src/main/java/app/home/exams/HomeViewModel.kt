/*
 * Holds the home screen's exam and program lists, plus refresh, loading and error events, as
 * LiveData. Read-only views are given for the lists and for the refresh and loading events.
 * fetchLiveExams runs in viewModelScope. It first publishes the local source's exams for
 * "running", then loads programs. On success it publishes the programs; otherwise it posts the
 * error's message as an event. Either way it then emits a loading-finished event.
 */
package app.home.exams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.model.Resource
import app.data.source.local.getPrograms
import app.data.repository.LiveExamRepo
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.Program
import kotlinx.coroutines.launch

class HomeViewModel(val examRepo: LiveExamRepo) : ViewModel() {
    val examsMutable: MutableLiveData<List<Exam>>
    val programsMutable: MutableLiveData<List<Program>>
    private val errorEvent: MutableLiveData<Event<String>>
    val refreshEvent: MutableLiveData<Event<Unit>>
    val loadingState: MutableLiveData<Event<Boolean>>
    val examsLive: LiveData<List<Exam>>
        get() = examsMutable
    val programsLive: LiveData<List<Program>>
        get() = programsMutable

    init {
        examsMutable = MutableLiveData()
        programsMutable = MutableLiveData()
        errorEvent = MutableLiveData()
        refreshEvent = MutableLiveData()
        loadingState = MutableLiveData()
    }

    val refreshEventLive: LiveData<Event<Unit>>
        get() = (refreshEvent)
    val loadingStateLive: LiveData<Event<Boolean>>
        get() = loadingState

    fun fetchLiveExams() {
        viewModelScope.launch {
            // Exams are published before programs load, so they appear even when the program load
            // fails.
            examsMutable.value = examRepo.localSource.getLiveExams("running")
            val result = examRepo.localSource.getPrograms()
            if (result is Resource.Success) {
                programsMutable.value = result.data
                loadingState.value = Event(false)
            } else {
                // Any result that is not Success is assumed to be Resource.Error; another subtype
                // would throw here.
                val message = (result as Resource.Error).exception.message
                // A null exception message becomes the text "null" through toString.
                errorEvent.value = Event(message.toString())
                loadingState.value = Event(false)
            }
        }
    }
}
