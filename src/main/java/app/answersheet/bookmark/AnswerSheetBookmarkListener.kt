/*
 * Saves a changed bookmark through the fragment's bookmark view model, then asks the answer sheet
 * view model to reload the right, wrong and skipped lists for the fragment's sheet type.
 */
package app.answersheet.bookmark

class AnswerSheetBookmarkListener(private val observer: QuestionListObserver) :
    AnswerSheetAdapter.BookmarkChangeListener {
    override fun onBookmarkChanged(questionId: Int, bookmarkValue: String, questionType: String) {
        observer.fragment.bookmarkViewModel.updateBookmark(questionId, bookmarkValue, questionType)
        observer.fragment.answerSheetViewModel.loadRightAnswerContainers(observer.fragment.sheetType)
        observer.fragment.answerSheetViewModel.loadWrongAnswerContainers(observer.fragment.sheetType)
        observer.fragment.answerSheetViewModel.loadSkippedContainers(observer.fragment.sheetType)
    }
}
