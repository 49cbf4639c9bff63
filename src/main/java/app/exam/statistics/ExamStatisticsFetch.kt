package app.exam.statistics

import app.model.Result2 as Result
import app.data.source.local.getExamStatistics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ExamStatisticsFetch(private val viewModel: MeritListViewModel) : suspend CoroutineScope.() -> Unit {

    /** The form the merit list starts in the view model's scope; the continuation is unused. */
    constructor(viewModel: MeritListViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        viewModel.loadingData.value = true
        when (val result = viewModel.repo.getExamStatistics()) {
            is Result.Success -> {
                viewModel.standingsData.value = result.data
            }
            else -> {}
        }
        // Runs after any result, so a failed fetch still clears the loading flag; only success
        // replaces standingsData.
        viewModel.loadingData.value = false
    }
}
