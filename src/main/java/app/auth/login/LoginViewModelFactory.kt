/*
 * Builds a LoginViewModel from the three repositories and two preference stores it was given, so
 * the view model provider can create the view model with those dependencies.
 */
package app.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import app.data.repository.ApplicationConfigRepo
import app.data.repository.AuthRepo
import app.data.repository.QBankRepo

class LoginViewModelFactory(
        private val qBankRepo : QBankRepo,
        private val authRepo : AuthRepo,
        private val applicationConfigRepo : ApplicationConfigRepo,
        private val defaultSharedPref : SessionPreferences,
        private val appSharedPref : AppPreferences
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress( "UNCHECKED_CAST" )
    override fun <T : ViewModel> create( modelClass : Class<T> ) : T {
        // The requested class is not checked, so callers must ask this factory only for
        // LoginViewModel.
        return LoginViewModel( qBankRepo, authRepo, applicationConfigRepo, defaultSharedPref, appSharedPref ) as T
    }
}
