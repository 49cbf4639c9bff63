/*
 * Holds the merit screen's state: standings, a loading flag and a title, each kept as a
 * MutableLiveData and exposed as a read-only LiveData. The screen's observers write the mutable
 * fields and use the repository to fetch data. Factory builds the ViewModel with its repository,
 * since the default provider can only call a no-argument constructor.
 */
package app.exam.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.MeritListRepo
import com.valrimex.job_preparation.data.model.pojo.Standing
import kotlinx.coroutines.Job

class MeritListViewModel(val meritListRepo: MeritListRepo) : ViewModel() {

    /**
     * A Job that nothing shown here uses; the screen cancels it when it is destroyed.
     */
    val job = Job()

    /**
     * Written by other code; the screen observes only standings.
     */
    val standingsData = MutableLiveData<List<Standing>>()
    val standings: LiveData<List<Standing>> = standingsData

    val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    class Factory(private val meritListRepo: MeritListRepo) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: the factory returns a MeritListViewModel for whatever class
            // is requested.
            return MeritListViewModel(meritListRepo) as T
        }
    }
}
