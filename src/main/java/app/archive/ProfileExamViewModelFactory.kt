package app.archive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.LiveExamRepo
import app.data.repository.TagRepo
import app.prefs.AppPreferences

/**
 * Factory for creating a [ProfileExamViewModel] from the profile and exam repositories
 * and the app preferences.
 */
class ProfileExamViewModelFactory(
    private val profileRepo: TagRepo,
    private val examRepo: LiveExamRepo,
    private val appSharedPref: AppPreferences
) :
    ViewModelProvider.Factory {
    /**
     * The unchecked cast ignores modelClass, so this factory always returns a ProfileExamViewModel
     * whatever class is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        ProfileExamViewModel(profileRepo, examRepo, appSharedPref) as T
}
