/*
 * Feeds each non-empty exam list from LiveData into HomeFragment's exam adapter. It diffs the
 * adapter's current mExams against the new list, swaps the list in, dispatches the diff, then also
 * notifies a full change. Empty lists are ignored, so the previous rows stay.
 */
package app.home.exams

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.home.HomeFragment

internal class ExamListObserver(private val fragment: HomeFragment) : Observer<List<Exam>> {
    override fun onChanged(examList: List<Exam>) {
        if (examList.isNotEmpty()) {
            val adapter = fragment.examAdapter
            val diffCallback = ExamAdapter.ExamDiff(adapter.mExams, examList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            adapter.mExams = examList
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            adapter.notifyDataSetChanged()
        }
    }
}
