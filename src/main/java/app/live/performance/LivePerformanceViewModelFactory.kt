/*
 * Builds a LivePerformanceViewModel around the given ProgramDataRepo for whatever model class is
 * requested, relying on an unchecked cast.
 */
package app.live.performance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ProgramDataRepo

class LivePerformanceViewModelFactory(private val programDataRepo: ProgramDataRepo) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LivePerformanceViewModel(programDataRepo) as T
    }
}
