/*
 * Renders a flat list of exams as child rows, each a RoutineChildView inflated from a layout and
 * wired back to this adapter as its click listener. Clicks travel from the view to onExamClick and
 * then to the optional ChildExamClickListener. That listener is read only at click time, so
 * setListener can be called before or after binding.
 */
package app.routine.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.view.RoutineChildView

class RoutineChildAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    RoutineChildView.RoutineChildClickListener {
    private var exams: List<Exam> = emptyList()
    private var listener: ChildExamClickListener? = null

    interface ChildExamClickListener {
        fun onExamSelected(exam: Exam)
    }

    override fun getItemCount(): Int {
        return exams.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_routine_child, parent, false)
        val view = holder.findViewById<RoutineChildView>(R.id.routineChildView)
        // The adapter is registered once for each created view, so recycled holders keep
        // forwarding clicks without setting the listener again.
        view.setListener(this)
        return ChildViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val exam = exams[position]
        val view = (holder as ChildViewHolder).view
        // The last item hides its divider
        val isLast = position == exams.size - 1
        view.setData(exam, isLast)
    }

    override fun onExamClick(exam: Exam) {
        listener?.onExamSelected(exam)
    }

    fun setExams(exams: List<Exam>) {
        // Only the list reference is replaced, so callers must notify the adapter afterwards for
        // the change to appear.
        this.exams = exams
    }

    fun setListener(listener: ChildExamClickListener?) {
        this.listener = listener
    }

    private class ChildViewHolder(val view: RoutineChildView) :
        RecyclerView.ViewHolder(view.rootView)
}
