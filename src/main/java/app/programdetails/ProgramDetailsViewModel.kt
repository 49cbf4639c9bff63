/*
 * Loads program data and then archive data, one after the other, and turns each outcome into
 * one-shot events the screen observes. loadData fetches program data in viewModelScope and starts
 * loadArchiveData only when that fetch succeeds. Errors with code 403 go to accessDenied. Other
 * errors post their exception message to errorMessage. Every failure also sets loading to false.
 * The nested factory builds the view model from the two repositories it was given.
 */
package app.programdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.ArchiveDataRepo
import app.data.repository.ProgramDataRepo
import app.model.Resource
import kotlinx.coroutines.launch

class ProgramDetailsViewModel internal constructor(
        private val programDataRepo: ProgramDataRepo,
        private val archiveDataRepo: ArchiveDataRepo
) :
        ViewModel() {

    /**
     * Set to true only when the archive fetch succeeds. Any error or other result from either
     * repository sets it to false. It uses setValue, which relies on viewModelScope resuming on
     * the main thread.
     */
    val loading = MutableLiveData<Event<Boolean>>()
    internal val errorMessage = MutableLiveData<Event<String>>()
    val errorMessages: LiveData<Event<String>> = errorMessage
    private val accessDenied = MutableLiveData<Event<Unit>>()
    val accessDeniedEvents: LiveData<Event<Unit>> = accessDenied

    fun loadData() {
        viewModelScope.launch {
            when (val result = programDataRepo.getProgramData()) {
                is Resource.Success -> loadArchiveData()
                is Resource.Error -> {
                    loading.setValue(Event(false))
                    val ex = result.exception
                    // If the exception has no message, toString() turns the null into the text
                    // "null", which is then posted.
                    val message = ex.message
                    // 403 is reported as access denied instead of an error message
                    if (result.code != 403) {
                        errorMessage.postValue(Event(message.toString()))
                    } else {
                        accessDenied.postValue(Event(Unit))
                    }
                }
                else -> {
                    loading.setValue(Event(false))
                }
            }
        }
    }

    /**
     * Called only from loadData after program data succeeded, so it runs in its own coroutine once
     * the first fetch has finished.
     */
    private fun loadArchiveData() {
        viewModelScope.launch {
            when (val result = archiveDataRepo.getArchiveData()) {
                is Resource.Success -> {
                    loading.setValue(Event(true))
                }
                is Resource.Error -> {
                    loading.setValue(Event(false))
                    val ex = result.exception
                    val message = ex.message
                    // 403 is reported as access denied instead of an error message
                    if (result.code != 403) {
                        errorMessage.postValue(Event(message.toString()))
                    } else {
                        accessDenied.postValue(Event(Unit))
                    }
                }
                else -> {
                    loading.setValue(Event(false))
                }
            }
        }
    }

    class ViewModelFactory(
        private val programDataRepo: ProgramDataRepo,
        private val archiveDataRepo: ArchiveDataRepo
    ) :
            ViewModelProvider.NewInstanceFactory() {

        /**
         * create always returns a ProgramDetailsViewModel, whatever modelClass is passed, and the
         * cast to T is not checked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProgramDetailsViewModel(programDataRepo, archiveDataRepo) as T
        }
    }
}
