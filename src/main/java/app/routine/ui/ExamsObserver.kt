/*
 * Feeds each non-empty list of exam groups from LiveData into the fragment's adapter and then
 * redraws every row.
 */
package app.routine.ui

import androidx.lifecycle.Observer
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.global_routine.GlobalRoutineFragment

internal class ExamsObserver(private val fragment: GlobalRoutineFragment) : Observer<List<List<Exam>>> {
    override fun onChanged(result: List<List<Exam>>) {
        // An empty list leaves the previous rows on screen.
        if (result.isNotEmpty()) {
            fragment.mAdapter.setExams(result)
            // A full-list notification is used because no per-item change is worked out here.
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
