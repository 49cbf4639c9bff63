package app.study

import app.model.Resource

/**
 * this class contain coroutine that is responsible to load questions
 * from db
 */
internal class LoadQuestionsFromDbCoroutine(val viewModel: StudyQuestionViewModel,val categoryId:Int) {
    suspend operator fun invoke() {
        val result = viewModel.repo.getStudyQuestionByFlag(categoryId)
        // Loading is cleared before the result is checked, so it ends on both success and error.
        viewModel.loading.value = false
        if(result is Resource.Success){
            viewModel.questions.value =result.data
        }else if(result is Resource.Error){
            // A load error is posted on bookmarkError, the same channel bookmark failures would
            // use.
            viewModel.bookmarkError.value =result
        }
    }
}
