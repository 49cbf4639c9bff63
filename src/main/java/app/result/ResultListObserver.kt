/*
 * Applies each emitted result list to the fragment's views. The progress bar is hidden on every
 * emission, a non-empty list goes to the adapter and is shown, and an empty list shows the
 * no-content layout instead.
 */
package app.result

import android.view.View
import androidx.lifecycle.Observer
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

class ResultListObserver(private val fragment: ResultFragment) : Observer<List<ProgramResultExtension>> {

    override fun onChanged(results: List<ProgramResultExtension>) {
        fragment.progressBar.visibility = View.GONE
        if (results.isNotEmpty()) {
            fragment.mainView.visibility = View.VISIBLE
            fragment.noContent.visibility = View.GONE
            fragment.resultAdapter.setResults(results)
            fragment.resultAdapter.notifyDataSetChanged()
        }else {
            fragment.mainView.visibility = View.GONE
            fragment.noContent.visibility = View.VISIBLE
        }
    }
}
