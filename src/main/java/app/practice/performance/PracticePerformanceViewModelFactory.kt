/*
 * Builds the practice performance view model with the given repository, returning it for any
 * requested class through an unchecked cast.
 */
package app.practice.performance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ProgramDataRepo

class PracticePerformanceViewModelFactory(val repository: ProgramDataRepo) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return PracticePerformanceViewModel(repository) as T
    }
}
