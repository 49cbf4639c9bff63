/*
 * Builds HomeViewModel with the given LiveExamRepo, unchecked-cast to whatever class is requested.
 */
package app.home.exams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.LiveExamRepo

class HomeViewModelFactory(private val examRepo: LiveExamRepo) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return HomeViewModel(examRepo) as T
    }
}
