/*
 * Holds the screen state for signed-in users: five fetch methods each launch a coroutine in
 * viewModelScope, call one repository, and branch on the returned Resource. A success is stored in
 * the LiveData for that fetch, and only the user-info fetch also saves the moderator flag to
 * preferences. Every failure goes to one of two channels shared by all fetches: HTTP 403 goes to
 * forbiddenEvent, and any other code goes to errorMessage. The fetches are independent and may run
 * in any order, and their coroutines are cancelled when the ViewModel is cleared.
 */
package app.exam.model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.AuthRepo
import app.data.repository.ProgramRepo
import app.model.Resource
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.networking.response.PracticeSubmissionApiResponse
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse
import com.valrimex.job_preparation.data.networking.response.UserAnalyticsApiResponse
import com.valrimex.job_preparation.data.networking.response.UserExamsApiResponse
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

class MainViewModel(
    private val authRepo: AuthRepo,
    private val defaultSharedPref: SessionPreferences,
    private val programRepo: ProgramRepo
) : ViewModel() {


    /**
     * Shared by all five fetches, so an observer cannot tell which request failed; the latest
     * failure replaces any earlier message.
     */
    val errorMessage = MutableLiveData<Event<String>>()
    val errorMessageLive: LiveData<Event<String>> = errorMessage

    /**
     * Carries no payload; it only signals that some fetch got HTTP 403.
     */
    val forbiddenEvent = MutableLiveData<Event<Unit>>()
    val forbiddenEventLive: LiveData<Event<Unit>> = forbiddenEvent

    /**
     * Written by both fetchUserInfoFromServer and setUser, so whichever runs last decides the
     * value observers see.
     */
    val userSignIn = MutableLiveData<UserSignInApiResponse>()
    val userSignInLive: LiveData<UserSignInApiResponse> = userSignIn

    val successEvent = MutableLiveData<Event<Unit>>()
    val successEventLive: LiveData<Event<Unit>> = successEvent

    val resultEvent = MutableLiveData<Event<Unit>>()
    val resultEventLive: LiveData<Event<Unit>> = resultEvent

    val programResponse = MutableLiveData<ProgramApiResponse>()
    val programResponseLive: LiveData<ProgramApiResponse> = programResponse

    /**
     * These three have no read-only LiveData counterparts, so callers observe the mutable fields
     * directly.
     */
    val userExams = MutableLiveData<UserExamsApiResponse>()
    val practiceSubmission = MutableLiveData<PracticeSubmissionApiResponse>()
    val userAnalytics = MutableLiveData<UserAnalyticsApiResponse>()

    fun fetchUserInfoFromServer() {
        viewModelScope.launch {
            // Each Resource case is handled, and Loading only logs.
            when (val response = authRepo.fetchUserInfo()) {
                is Resource.Success -> {
                    val data = response.data
                    // LiveData.value must be set on the main thread, which holds here because
                    // viewModelScope dispatches on the main dispatcher.
                    userSignIn.value = data
                    val isMod = data.is_moderator
                    // apply() writes to disk asynchronously, so a read of SIGN_IN_AS_MODERATOR
                    // right after this call sees the new value in memory even before the write
                    // finishes.
                    defaultSharedPref.prefs.edit()
                        .putBoolean("SIGN_IN_AS_MODERATOR", isMod)
                        .apply()
                }

                is Resource.Error -> {
                    // For example, code 403 fires forbiddenEvent with no message, while 500 or 404
                    // posts the exception message; a null message becomes the text "null" through
                    // toString().
                    if (response.code != HttpURLConnection.HTTP_FORBIDDEN) {
                        errorMessage.value = Event(response.exception.message.toString())
                    } else {
                        forbiddenEvent.value = Event(Unit)
                    }

                }

                is Resource.Loading -> {
                    Log.d("MainViewModel", "fetchUserInfoFromServer: Loading")
                }
            }
        }
    }

    /**
     * Sets the user without a network call and without updating the moderator preference that the
     * fetch writes.
     */
    fun setUser(user: UserSignInApiResponse) {
        userSignIn.value = user
    }

    fun fetchAnalyticsFromServer() {
        viewModelScope.launch {
            when (val response = programRepo.fetchAnalyticsFromServer()) {
                is Resource.Success -> {
                    // Replaces any earlier analytics, and an error leaves the last successful
                    // value in place.
                    userAnalytics.value = response.data
                }

                is Resource.Error -> {
                    if (response.code != HttpURLConnection.HTTP_FORBIDDEN) {
                        errorMessage.value = Event(response.exception.message.toString())
                    } else {
                        forbiddenEvent.value = Event(Unit)
                    }
                }

                is Resource.Loading -> {
                    Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
                }
            }
        }
    }


    fun fetchPracticeSubmissionFromServer() {
        viewModelScope.launch {
            when (val response = programRepo.fetchPracticeSubmission()) {
                is Resource.Success -> {
                    // Like the other fetches, a failure here keeps the previous submission rather
                    // than clearing it.
                    practiceSubmission.value = response.data
                }

                is Resource.Error -> {
                    if (response.code != HttpURLConnection.HTTP_FORBIDDEN) {
                        errorMessage.value = Event(response.exception.message.toString())
                    } else {
                        forbiddenEvent.value = Event(Unit)
                    }

                }

                is Resource.Loading -> {
                    Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
                }
            }
        }
    }

    fun fetchProgramsApiFromServer() {
        viewModelScope.launch {
            when (val response = programRepo.fetchPrograms()) {
                is Resource.Success -> {
                    // Stores the whole program response as one value; observers get it only
                    // through programResponseLive.
                    programResponse.value = response.data
                }

                is Resource.Error -> {
                    if (response.code != HttpURLConnection.HTTP_FORBIDDEN) {
                        errorMessage.value = Event(response.exception.message.toString())
                    } else {
                        forbiddenEvent.value = Event(Unit)
                    }

                }

                is Resource.Loading -> {
                    Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
                }
            }
        }
    }


    fun fetchUserExamInfoFromServer() {
        viewModelScope.launch {
            when (val response = programRepo.fetchExamInfo()) {
                is Resource.Success -> {
                    // Only successful responses reach userExams, so observers never see an error
                    // state here.
                    userExams.value = response.data
                }

                is Resource.Error -> {
                    if (response.code != HttpURLConnection.HTTP_FORBIDDEN) {
                        errorMessage.value = Event(response.exception.message.toString())
                    } else {
                        forbiddenEvent.value = Event(Unit)
                    }

                }

                is Resource.Loading -> {
                    Log.d("MainViewModel", "fetchProgramsApiFromServer: Loading")
                }
            }
        }
    }

}
