package app.exam.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.LocalSourceHolder
import app.data.source.local.MeritListLocalSource
import com.valrimex.job_preparation.data.model.pojo.Standing
import kotlinx.coroutines.Job

/**
 * Exposes read-only LiveData while the observers write through the mutable fields directly.
 */
class MeritListViewModel(val meritListRepo: LocalSourceHolder) : ViewModel() {

    /**
     * A Job that nothing shown here uses or cancels.
     */
    val scope = Job()

    val standingsData = MutableLiveData<List<Standing>>()
    val standings: LiveData<List<Standing>> = standingsData

    val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    /** The merit list's local source. */
    val repo: MeritListLocalSource get() = meritListRepo.localSource

    /** [scope], under the name the screen cancels it by. */
    val job: Job get() = scope

    /**
     * Needed because the view model takes a constructor argument; it returns this type whatever
     * class is requested, so the cast is unchecked.
     */
    class Factory(private val meritListRepo: LocalSourceHolder) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MeritListViewModel(meritListRepo) as T
        }
    }
}
