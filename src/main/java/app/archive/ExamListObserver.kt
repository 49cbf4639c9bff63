/*
 * Switches the screen between the exam list and the empty state whenever the exam list changes.
 * The progress bar is hidden in both cases.
 */
package app.archive

import android.view.View
import androidx.lifecycle.Observer
import com.valrimex.job_preparation.data.model.pojo.Exam

internal class ExamListObserver(private val fragment: ArchiveFragment) : Observer<List<Exam>> {
    override fun onChanged(items: List<Exam>) {
        if (items.isNotEmpty()) {
            fragment.progressBar.visibility = View.GONE
            fragment.noContent.visibility = View.GONE
            fragment.mainView.visibility = View.VISIBLE
            fragment.programExamAdapter.apply {
                // The whole list is replaced and fully redrawn. On an empty result the adapter
                // keeps its previous items, but they are hidden.
                exams = items
                notifyDataSetChanged()
            }
        } else {
            fragment.progressBar.visibility = View.GONE
            fragment.noContent.visibility = View.VISIBLE
            fragment.mainView.visibility = View.GONE
        }
    }
}
