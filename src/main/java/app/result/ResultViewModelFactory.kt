package app.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ProgramDataRepo

/**
 * Builds the result view model around the given repository. It returns a ResultViewModel for
 * whatever class is requested, so callers must ask only for ResultViewModel.
 */
class ResultViewModelFactory(private val programDataRepo: ProgramDataRepo) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ResultViewModel(programDataRepo) as T
    }
}
