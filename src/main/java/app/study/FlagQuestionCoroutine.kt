package app.study

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * this class contain coroutine that is responsible to flag a question
 */
internal class FlagQuestionCoroutine(val viewModel: StudyQuestionViewModel,val paperId:Int,val sectionId:Int,val questionId:Int) : suspend CoroutineScope.() -> Unit {
    constructor(viewModel: StudyQuestionViewModel, paperId: Int, sectionId: Int, questionId: Int, completion: Continuation<*>?) :
        this(viewModel, paperId, sectionId, questionId)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Passes the three ids straight to the repo; nothing here reports the outcome back to the view
     * model.
     */
    suspend operator fun invoke() {
        viewModel.repo.studyQuestionFlag(paperId,sectionId,questionId)
    }
}
