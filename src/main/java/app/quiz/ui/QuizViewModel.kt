/*
 * Holds the quiz screen's state in LiveData and runs the fetch and submit calls on viewModelScope.
 * Each call clears the loading flag, then posts either its success data or the Resource.Error to
 * resultLiveData. The quiz goes to quizLiveData and the score pair to scoreLiveData.
 */
package app.quiz.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.Resource
import app.data.repository.QuizRepo
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import kotlinx.coroutines.launch

class QuizViewModel(private val quizRepo: QuizRepo) : ViewModel() {

    val quizLiveData = MutableLiveData<QuizQuestionContainer?>()
    val loadingLiveData = MutableLiveData<Pair<Boolean, String>>()
    val scoreLiveData = MutableLiveData<Pair<Int, Int>>()
    val resultLiveData = MutableLiveData<Resource.Error>()

    /** Posted by the submit button's click binding; the screen answers it with the submit dialog. */
    @JvmField
    val submitClickEvent = MutableLiveData<Unit?>()

    /**
     * The factory ignores modelClass and always builds a QuizViewModel with the given repo.
     */
    class Factory(private val quizRepo: QuizRepo) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return QuizViewModel(quizRepo) as T
        }
    }

    fun submit() { viewModelScope.launch {
            // If no quiz has been loaded, nothing happens, and the loading flag is not cleared
            // either.
            val quiz = quizLiveData.value ?: return@launch

            val result = quizRepo.submit(quiz)
            // Loading is cleared whatever the result. A result that is neither Success nor Error
            // posts nothing else.
            loadingLiveData.value = Pair(false, "")
            if (result is Resource.Success) {
                scoreLiveData.value = result.data
            } else if (result is Resource.Error) {
                resultLiveData.value = result
            }
        }

    }

    fun getQuiz() { viewModelScope.launch {
            val result = quizRepo.quizStrategy.fetchQuizQuestions()
            // Cleared before the result is posted, so observers see loading end first.
            loadingLiveData.value = Pair(false, "")
            if (result is Resource.Success) {
                quizLiveData.value = result.data
            } else if (result is Resource.Error) {
                resultLiveData.value = result
            }
        }
    }
}
