package app.study

import kotlinx.coroutines.CoroutineScope

/**
 * this class contain coroutine that is responsible to flag a question
 */
internal class FlagQuestionCoroutine(val viewModel: StudyQuestionViewModel,val questionId:Int,val categoryId:Int,val flag:Int) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Passes the three ids straight to the repo; nothing here reports the outcome back to the view
     * model.
     */
    suspend operator fun invoke() {
        viewModel.repo.studyQuestionFlag(questionId,categoryId,flag)
    }
}
