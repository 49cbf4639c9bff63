/*
 * Reacts to a new program response by clearing the activity's refreshing state, posting a loading
 * event and starting the live exam fetch in the home view model.
 */
package app.exam.model

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.core.Event
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse
import com.valrimex.job_preparation.screens.main.MainActivity
import kotlinx.coroutines.launch

class ProgramObserver<T>( private val activity: MainActivity ) : Observer<T> {
    override fun onChanged( response : T ) {
        response as ProgramApiResponse
        activity.refreshLayout.isRefreshing = false
        activity.homeViewModel.let {
            it.loadingState.value = Event( true )
            // The fetch runs in viewModelScope, so it is tied to the view model's lifetime rather
            // than the activity's.
            it.viewModelScope.launch { it.fetchLiveExams() }
        }
    }
}
