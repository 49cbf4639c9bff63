/*
 * Keeps the routine screen's state in three LiveData pairs: a mutable source written here and a
 * read-only view for observers. getAllExams fills the exam groups from the repository's local
 * source, and setLoadingStatus wraps each flag in an Event.
 */
package app.routine.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.LiveExamRepo
import com.valrimex.job_preparation.data.model.pojo.Exam
import kotlinx.coroutines.launch

class GlobalRoutineViewModel(
    val examRepo: LiveExamRepo
) : ViewModel() {
    val examsSource: MutableLiveData<List<List<Exam>>> = MutableLiveData()
    val exams: LiveData<List<List<Exam>>> = examsSource

    val messageSource: MutableLiveData<Event<Unit>> = MutableLiveData()
    val message: LiveData<Event<Unit>> = messageSource

    val progressSource: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val progress: LiveData<Event<Boolean>> = progressSource

    fun getAllExams() {
        viewModelScope.launch {
            val result =
                examRepo.localSource.getExams("running", "upcoming")
            // Setting value directly works here because viewModelScope launches on the main
            // dispatcher.
            examsSource.value = result
        }
    }

    fun setLoadingStatus(loading: Boolean) {
        progressSource.value = Event(loading)
    }
}
