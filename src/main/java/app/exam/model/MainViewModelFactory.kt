/*
 * Builds MainViewModel for ViewModelProvider, passing in the two repositories and the session
 * preferences given to the factory.
 */
package app.exam.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AuthRepo
import app.data.repository.ProgramRepo
import app.prefs.SessionPreferences

class MainViewModelFactory(
    private val authRepo: AuthRepo,
    private val defaultSharedPref: SessionPreferences,
    private val programRepo: ProgramRepo
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The cast is unchecked, and create returns a MainViewModel whatever modelClass is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(
            authRepo = authRepo,
            defaultSharedPref = defaultSharedPref,
            programRepo = programRepo

        ) as T
    }
}
