/*
 * Handles each ProgramResultExtension by saving the user's rank to shared preferences, where a
 * later MeritAdapter reads it. It then starts two coroutines in the ViewModel's scope:
 * ExamStatisticsFetch, and a read of the locally stored exam whose title goes into titleData.
 */
package app.exam.statistics

import app.data.source.local.getExam
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.model.Resource
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.screens.meritlist.MeritListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultObserver<T>(private val activity: MeritListActivity) : Observer<T> {

    override fun onChanged(value: T) {

        (value as ProgramResultExtension).run {

            /**
             * Saving user position on shared pref.
             */
            value.result?.let {
                // Only a non-null position is saved; a missing result, statistics or position
                // leaves the previous value.
                it.statistics?.position?.let(activity.appSharedPref::saveUserStandingPosition)
            }
        }

        activity.viewModel.run {

            CoroutineUtils.launch(viewModelScope, block = ExamStatisticsFetch(this))

            CoroutineUtils.launch(viewModelScope) {
                loadingData.value = true
                // Only the exam read runs on the IO dispatcher; the writes to loadingData and
                // titleData around it run in the context CoroutineUtils.launch uses.
                val result = withContext(Dispatchers.IO) { meritListRepo.localSource.getExam() }
                // A non-Success resource or null data leaves the title as it was.
                if (result is Resource.Success) {
                    result.data?.let {
                        titleData.value = it.title
                    }
                }
            }
        }
    }
}
