package app.routine.ui

import androidx.lifecycle.Observer
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.global_routine.GlobalRoutineFragment

internal class ExamsObserver(private val fragment: GlobalRoutineFragment) : Observer<Any?> {
    override fun onChanged(exams: Any?) {
        // The cast is unchecked; a value that is not a list of lists fails only when elements are
        // read. An empty list leaves the previous rows on screen.
        val result = exams as List<List<Exam>>
        if (result.isNotEmpty()) {
            fragment.mAdapter.setExams(result)
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
