/*
 * Builds an ExamDetailsViewModel for ViewModelProvider, handing it the three repositories and the
 * session preferences that this factory receives when it is constructed.
 */
package app.examdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.LiveExamRepo
import app.data.repository.ProgramRepo
import app.data.repository.TagRepo
import app.prefs.SessionPreferences

class ExamDetailsViewModelFactory(
    private val examRepo: LiveExamRepo,
    private val profileRepo: TagRepo,
    private val programRepo: ProgramRepo,
    private val defaultSharedPref: SessionPreferences,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read and the result is always an ExamDetailsViewModel, so callers must
     * ask for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ExamDetailsViewModel(
            examRepo,
            profileRepo,
            programRepo,
            defaultSharedPref
        ) as T
    }
}
