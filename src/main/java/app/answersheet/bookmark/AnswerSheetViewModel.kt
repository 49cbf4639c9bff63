package app.answersheet.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.AnswerSheetRepo
import app.model.Resource
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import kotlinx.coroutines.launch

/**
 * The questions of an answer sheet: all of them, or only the right, wrong or skipped ones.
 */
class AnswerSheetViewModel(private val repo: AnswerSheetRepo) : ViewModel() {

    // One list per tab: all, right, wrong, skipped.
    private val tabLists = List(4) { MutableLiveData<List<QuestionContainer>?>() }

    /**
     * tab must be 0 to 3; any other index throws IndexOutOfBoundsException.
     */
    fun containerList(tab: Int): LiveData<List<QuestionContainer>?> = tabLists[tab]

    private val titleData = MutableLiveData<String>()
    /**
     * The same object as titleData, typed read-only for observers.
     */
    val title: LiveData<String> = titleData

    fun loadContainers(type: Int) = load(0) { repo.getQuestionContainerList(type) }

    fun loadRightAnswerContainers(type: Int) = load(1) { repo.getRightAnsQuestionContainerList(type) }

    fun loadWrongAnswerContainers(type: Int) = load(2) { repo.getWrongAnsQuestionContainerList(type) }

    fun loadSkippedContainers(type: Int) = load(3) { repo.getSkippedQuestionContainerList(type) }

    /** Loads the list of the given tab. */
    fun loadContainers(type: Int, tab: Int) = when (tab) {
        // Any tab other than 0, 1 or 2 loads the skipped list; for example 7 loads it, while
        // containerList(7) throws.
        0 -> loadContainers(type)
        1 -> loadRightAnswerContainers(type)
        2 -> loadWrongAnswerContainers(type)
        else -> loadSkippedContainers(type)
    }

    /** Title of a practice sheet: the category of the stored quiz. */
    fun loadPracticeTitle() {
        viewModelScope.launch {
            val result = repo.getPracticeTitle()
            // On failure the title keeps its last value and no error is posted.
            if (result is Resource.Success) titleData.value = result.data
        }
    }

    /** Title of a live exam sheet: the stored exam's title. */
    fun loadLiveExamTitle() {
        viewModelScope.launch {
            val result = repo.getLiveExamTitle()
            // A success with no data sets the title to null.
            if (result is Resource.Success) titleData.value = result.data?.title
        }
    }

    /**
     * Loads run independently; two loads for one tab may finish in either order, and the last one
     * wins.
     */
    private fun load(tab: Int, fetch: suspend () -> Resource<List<QuestionContainer>>) {
        viewModelScope.launch {
            val result = fetch()
            if (result is Resource.Success) {
                // Only a success updates the tab, so a failed load leaves the previous list
                // showing.
                tabLists[tab].value = result.data
            }
        }
    }

    /**
     * Ignores modelClass and always builds an AnswerSheetViewModel.
     */
    class AnswerSheetViewModelFactory(private val repo: AnswerSheetRepo) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AnswerSheetViewModel(repo) as T
        }
    }
}
