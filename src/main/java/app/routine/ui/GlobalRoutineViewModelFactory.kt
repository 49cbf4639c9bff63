/*
 * Creates a GlobalRoutineViewModel with the given LiveExamRepo for ViewModelProvider; modelClass
 * is not read, so only that view model can be requested.
 */
package app.routine.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.LiveExamRepo

class GlobalRoutineViewModelFactory(
    private val examRepo: LiveExamRepo,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GlobalRoutineViewModel(
            examRepo
        ) as T
    }
}
