/*
 * Creates ResultDetailsViewModel from a context, a repository and preferences.
 */
package app.resultdetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ResultDetailsRepo
import app.prefs.AppPreferences

class ResultDetailsViewModelFactory(
    private val context: Context,
    private val resultDetailsRepo: ResultDetailsRepo,
    private val appSharedPref: AppPreferences
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Whatever class is asked for, this returns a ResultDetailsViewModel through an unchecked
     * cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ResultDetailsViewModel(context, resultDetailsRepo, appSharedPref) as T
}
