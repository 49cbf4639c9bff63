/*
 * Builds a UserViewModel around the given repository; create ignores modelClass and returns a
 * UserViewModel for every request.
 */
package app.user.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ProgramDataRepo

internal class UserViewModelFactory(private val programDataRepo: ProgramDataRepo) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserViewModel(programDataRepo) as T
    }
}
