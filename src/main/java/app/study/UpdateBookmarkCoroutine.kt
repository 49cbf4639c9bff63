/*
 * Runs BookmarkQuestionUpdate on the IO dispatcher for the given question ids and flags, then back
 * on the caller's context publishes the result and reloads bookmarks; an error result changes
 * nothing.
 */
package app.study

import app.data.repository.BookmarkQuestionUpdate
import app.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * this class contain coroutine that is responsible to update
 * bookmarked questions
 */
class UpdateBookmarkCoroutine(
    val viewModel: StudyQuestionViewModel,
    val questionIds:List<Pair<String, Int>>,
    val flags:List<Int>
) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope is ignored, so an instance can be passed straight to launch as its block.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO){
            BookmarkQuestionUpdate(viewModel.repo.qBankRepo,questionIds,flags).invoke()
        }
        if(result is Resource.Success){
            viewModel.bookmarkUpdated.value =result.data
            viewModel.loadBookmarkQuestions()
        }
    }
}
