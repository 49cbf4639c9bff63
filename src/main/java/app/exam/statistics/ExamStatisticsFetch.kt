package app.exam.statistics

import app.model.Result

class ExamStatisticsFetch(private val viewModel: MeritListViewModel) {
    suspend fun fetch() {
        viewModel.loadingData.value = true
        when (val result = viewModel.repo.getExamStatistics()) {
            is Result.Success -> {
                viewModel.standingsData.value = result.data
            }
        }
        // Runs after any result, so a failed fetch still clears the loading flag; only success
        // replaces standingsData.
        viewModel.loadingData.value = false
    }
}
