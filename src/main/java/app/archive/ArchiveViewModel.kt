/*
 * Holds the archive screen's state, each part as a MutableLiveData with a LiveData view for
 * observers: the exam list, a message, and a selected exam paired with a string. The message and
 * the selected exam are wrapped in Event. The constructor keeps both repositories as public
 * properties.
 */
package app.archive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Event
import app.data.repository.LiveExamRepo
import app.data.repository.TagRepo
import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.model.pojo.Exam

class ArchiveViewModel(
    val profileRepository: TagRepo,
    val examRepository: LiveExamRepo,
    appSharedPref: AppPreferences
) : ViewModel() {
    val mutableExams = MutableLiveData<List<Exam>>()
    val exams: LiveData<List<Exam>> = mutableExams
    private val mutableMessage = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = mutableMessage
    val mutableSelectedExam = MutableLiveData<Event<Pair<Exam, String>>>()
    val selectedExam: LiveData<Event<Pair<Exam, String>>> = mutableSelectedExam
}
