package app.routine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.LiveExamRepo
import app.data.repository.ProgramRepo

/**
 * Builds RoutineViewModel instances from the two repositories it is given.
 */
class RoutineViewModelFactory(private val programRepo: ProgramRepo,
                               private val examRepo: LiveExamRepo):ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a RoutineViewModel for any requested modelClass, cast to T unchecked.
        return RoutineViewModel(programRepo,examRepo) as T
    }
}
