package app.examdetails

import android.util.Log
import app.core.Event
import app.model.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Program data is refreshed first so the exam lookup that follows reads current local data.
 */
suspend fun ExamDetailsViewModel.fetchProgramsApiFromServer() {
    val result = programRepo.fetchPrograms()
    when (result) {
        is Resource.Success -> {
            // Starts a new coroutine and does not wait for the exam to load.
            fetchExamInfo()
        }
        is Resource.Error -> {
            if (result.code != 403) {
                messageData.value = Event("${result.exception.message}")
            }
            else {
                forbiddenData.value = Event(Unit)
            }
        }
        else -> {
            Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
        }
        // Loading
    }
}

/**
 * The block the exam details screen launches when started with an exam id: refreshes the program
 * data, then loads the exam.
 */
class FetchProgramsCoroutine(private val viewModel: ExamDetailsViewModel) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchProgramsApiFromServer()
}
