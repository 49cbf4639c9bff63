/*
 * Loads the user's results and profile from the repository's local source and publishes each one,
 * wrapped in an Event, through read-only LiveData. Each fetch method launches a coroutine in
 * viewModelScope, so the work stops when the view model is cleared. Only a Resource.Success
 * updates its LiveData; any other outcome leaves the last value unchanged and posts nothing.
 */
package app.user.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.ProgramDataRepo
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.launch

internal class UserViewModel(private val programDataRepo: ProgramDataRepo) : ViewModel() {
    private val mutableResults = MutableLiveData<Event<Pair<List<ProgramResultExtension>, List<QuizResultExtension>>>>()
    val results: LiveData<Event<Pair<List<ProgramResultExtension>, List<QuizResultExtension>>>>
        get() = mutableResults
    private val mutableUserInfo = MutableLiveData<Event<UserSignInApiResponse>>()
    val userInfo: LiveData<Event<UserSignInApiResponse>>
        get() = mutableUserInfo

    fun fetchResultList() {
        viewModelScope.launch {
            val result = programDataRepo.localSource.fetchResultList()
            if (result is Resource.Success<*>) {
                // The payload is cast without a type check, so at runtime it must be this pair of
                // lists.
                mutableResults.value = Event(result.data as Pair<List<ProgramResultExtension>, List<QuizResultExtension>>)
            }
        }
    }

    fun fetchUserInfo() {
        viewModelScope.launch {
            val result = programDataRepo.localSource.getUserInfo()
            if (result is Resource.Success<*>) {
                mutableUserInfo.value = Event(result.data as UserSignInApiResponse)
            }
        }
    }

}
