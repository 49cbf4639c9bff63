/*
 * Loads bookmarked study questions and writes bookmark changes through the repository's qBankRepo,
 * exposing results and progress as LiveData. Both operations set loading to true, run in
 * viewModelScope, and set it back to false when done, so unfinished work is cancelled with the
 * ViewModel. A failed bookmark load is sent to bookmarkError instead of bookmarkedQuestions.
 */
package app.study

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.StudyQuestionRepo
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Question
import kotlinx.coroutines.launch

class StudyQuestionViewModel(val repo: StudyQuestionRepo) : ViewModel() {

    val questions = MutableLiveData<List<Question>>()

    val bookmarkedQuestions = MutableLiveData<List<Question>>()

    val loading = MutableLiveData<Boolean>()

    val bookmarkError = MutableLiveData<Resource.Error>()

    val bookmarkUpdated = MutableLiveData<Unit>()


    fun loadBookmarkQuestions(){
        // setValue is used here and inside the coroutine, which works because viewModelScope runs
        // on the main dispatcher.
        loading.value = true
        viewModelScope.launch {
            val result = repo.qBankRepo.getAllBookmarkStudyQuestions()
            // A result that is neither Success nor Error updates neither field, but loading still
            // ends.
            if(result is Resource.Success) {
                bookmarkedQuestions.value = result.data
            }
            else if(result is Resource.Error) {
                bookmarkError.value = result
            }

            loading.value = false
        }
    }

    /**
     * Sets loading to true until the write ends, then reports it to bookmarkUpdated.
     */
    fun updateBookmark(questionId: Int, bookmarkValue: String, questionType: String) {
        loading.value = true
        viewModelScope.launch {
            repo.qBankRepo.localSource.updateBookmarkList(questionId, bookmarkValue, questionType)
            // Unit is only a signal; observers react to the emission, not its value.
            bookmarkUpdated.value = Unit
            loading.value = false
        }
    }

    class StudyQuestionViewModelFactory(
        private val repo: StudyQuestionRepo
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a StudyQuestionViewModel for any requested modelClass, cast to T unchecked.
            return StudyQuestionViewModel(repo) as T
        }
    }
}
