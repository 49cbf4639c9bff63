package app.quiz.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The quiz load that the quiz screen starts in the view model's scope; the last argument is the
 * unused continuation.
 */
class QuizFetchCoroutine(
    private val viewModel: QuizViewModel,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.getQuiz()
}
