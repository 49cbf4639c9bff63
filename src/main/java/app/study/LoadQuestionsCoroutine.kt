/*
 * Fetches a category's questions through the repository; success hands off to
 * LoadQuestionsFromDbCoroutine in the view model's scope, and an error only clears the loading
 * flag.
 */
package app.study

import androidx.lifecycle.viewModelScope
import app.model.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * this class contain coroutine that is responsible to load questions
 */
internal class LoadQuestionsCoroutine(val viewModel: StudyQuestionViewModel,val categoryId:Int) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val result = viewModel.repo.getStudyCategoryQuestions(categoryId)
        if(result is Resource.Success){
            // Loading stays true here; the launched coroutine clears it after its own read.
            viewModel.viewModelScope.launch{LoadQuestionsFromDbCoroutine(viewModel,categoryId).invoke()
            }
        }else if(result is Resource.Error){
            viewModel.loading.value = false
        }
    }
}
