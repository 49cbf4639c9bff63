/*
 * Loads exam statistics from the merit list repository's local source into the view model's
 * standings data, holding the loading flag true while the call runs.
 */
package app.exam.statistics

import app.model.Resource
import app.data.source.local.getExamStatistics
import kotlinx.coroutines.CoroutineScope

class ExamStatisticsFetch(private val viewModel: MeritListViewModel) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        viewModel.loadingData.value = true
        when (val result = viewModel.meritListRepo.localSource.getExamStatistics()) {
            is Resource.Success -> {
                viewModel.standingsData.value = result.data
            }
            else -> {}
        }
        // Reached after a success or any other result, so the flag is cleared either way.
        viewModel.loadingData.value = false
    }
}
