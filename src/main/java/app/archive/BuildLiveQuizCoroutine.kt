/*
 * Builds a quiz locally for the exam, then asks the fragment to open the live quiz screen.
 */
package app.archive

import androidx.lifecycle.viewModelScope
import app.core.Event
import com.valrimex.job_preparation.data.model.pojo.Exam
import kotlinx.coroutines.launch

fun ArchiveViewModel.buildLiveQuiz(exam: Exam, quizType: Int) {
    viewModelScope.launch {
        examRepository.localSource.buildQuiz(exam.id, quizType)
        // The event is posted only after buildQuiz returns, so the screen opens on an already
        // built quiz. viewModelScope runs on the main dispatcher, so setValue is allowed here.
        mutableSelectedExam.setValue(
            Event(
                exam to "LIVE_QUIZ_ACTIVITY"
            )
        )
    }
}
