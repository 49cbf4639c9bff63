/*
 * Returns an ExamViewModel built on the held TagRepo for whatever class is requested, cast
 * unchecked to that type.
 */
package app.exam.viewmodel

import app.data.repository.TagRepo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ExamViewModelFactory(val repository: TagRepo) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExamViewModel(repository) as T
    }
}
