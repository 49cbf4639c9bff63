package app.archive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.LiveExamRepo
import app.data.repository.TagRepo
import app.prefs.AppPreferences

/**
 * Factory for creating an [ArchiveViewModel] from the profile and exam repositories
 * and the app preferences.
 */
class ArchiveViewModelFactory(
    private val profileRepo: TagRepo,
    private val examRepo: LiveExamRepo,
    private val appSharedPref: AppPreferences
) :
    ViewModelProvider.Factory {
    /**
     * The unchecked cast ignores modelClass, so this factory always returns an ArchiveViewModel
     * whatever class is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        ArchiveViewModel(profileRepo, examRepo, appSharedPref) as T
}
