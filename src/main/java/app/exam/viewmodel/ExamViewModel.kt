/*
 * Holds a message event stream and a sign-in user response as LiveData pairs, each read-only view
 * being the same object as its public mutable field, so values set on one are observed through the
 * other.
 */
package app.exam.viewmodel

import androidx.lifecycle.LiveData
import app.core.Event
import app.data.repository.TagRepo
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ExamViewModel(repo: TagRepo) : ViewModel() {
    val mutableMessage: MutableLiveData<Event<String>> = MutableLiveData()
    val message: LiveData<Event<String>> = mutableMessage

    val mutableResponse: MutableLiveData<UserSignInApiResponse> = MutableLiveData()
    val response: LiveData<UserSignInApiResponse> = mutableResponse
}
