/*
 * Renders exams grouped into lists, with one RoutineParentView row per group, so the item count
 * equals the number of groups. Each row reports clicks to this adapter, which passes them on to
 * the ParentExamClickListener if one is set; when none is set, clicks are dropped.
 */
package app.routine.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.view.RoutineParentView

class RoutineParentAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    RoutineParentView.RoutineParentClickListener {
    private var exams: List<List<Exam>> = ArrayList()
    private var listener: ParentExamClickListener? = null

    interface ParentExamClickListener {
        fun onExamSelected(exam: Exam)
    }

    override fun getItemCount(): Int {
        return exams.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_routine_parent, parent, false)
        val view = holder.findViewById<RoutineParentView>(R.id.routineParentView)
        // The listener is set once at creation, so recycled rows keep passing on clicks.
        view.setListener(this)
        return ParentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ParentViewHolder).view.setExamList(exams[position])
    }

    override fun onExamClick(exam: Exam) {
        listener?.onExamSelected(exam)
    }

    fun setExams(examList: List<List<Exam>>) {
        // Only the reference changes, so callers such as an observer must call
        // notifyDataSetChanged afterwards.
        exams = examList
    }

    fun setListener(listener: ParentExamClickListener) {
        this.listener = listener
    }

    private class ParentViewHolder(val view: RoutineParentView) :
        RecyclerView.ViewHolder(view.rootView)
}
