package app.answersheet.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.AnswerSheetRepo
import app.model.Result2
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.launch

/**
 * The questions of an answer sheet: all of them, or only the right, wrong or skipped ones.
 */
class AnswerSheetViewModel(private val repo: AnswerSheetRepo) : ViewModel() {

    private val containers = MutableLiveData<List<QuestionContainer>?>()
    val containerList: LiveData<List<QuestionContainer>?> = containers

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    fun loadContainers(type: Int) = load { repo.getQuestionContainerList(type) }

    fun loadRightAnswerContainers(type: Int) = load { repo.getRightAnsQuestionContainerList(type) }

    fun loadWrongAnswerContainers(type: Int) = load { repo.getWrongAnsQuestionContainerList(type) }

    fun loadSkippedContainers(type: Int) = load { repo.getSkippedQuestionContainerList(type) }

    private fun load(fetch: suspend () -> Result2<List<QuestionContainer>>) {
        viewModelScope.launch {
            val result = fetch()
            if (result is Result2.Success) {
                containers.value = result.data
            }
        }
    }

    open class AnswerSheetViewModelFactory(private val repo: AnswerSheetRepo) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AnswerSheetViewModel(repo) as T
        }
    }

    class Factory(repo: AnswerSheetRepo) : AnswerSheetViewModelFactory(repo)
}
