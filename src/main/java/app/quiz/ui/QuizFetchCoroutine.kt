package app.quiz.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The quiz load that the quiz screen starts in the view model's scope.
 */
class QuizFetchCoroutine(
    private val viewModel: QuizViewModel
) : suspend CoroutineScope.() -> Unit {

    /**
     * The scope argument is not read; the load runs in whatever scope launched this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getQuiz()
}
