package app.study

/**
 * this class contain coroutine that is responsible to flag a question
 */
internal class FlagQuestionCoroutine(val viewModel: StudyQuestionViewModel,val paperId:Int,val sectionId:Int,val questionId:Int) {
    /**
     * Passes the three ids straight to the repo; nothing here reports the outcome back to the view
     * model.
     */
    suspend operator fun invoke() {
        viewModel.repo.studyQuestionFlag(paperId,sectionId,questionId)
    }
}
