/*
 * Lists a program's running exams as ProgramExamView rows. The adapter registers itself as each
 * row's click listener and passes taps on to its own listener. Callers replace exams wholesale and
 * must notify the adapter themselves.
 */
package app.routine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.view.ProgramExamView

class ProgramExamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ProgramExamView.ExamClickListener {

    /**
     * Assigning a new list does not refresh the rows; notifyDataSetChanged must follow.
     */
    var exams: List<Exam> = emptyList()
    var listener: OnExamClickListener? = null

    class ExamViewHolder(val examItemViewMvc: ProgramExamView) :
        RecyclerView.ViewHolder(examItemViewMvc.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_program_exam,
            parent,
            false
        ).findViewById<ProgramExamView>(R.id.examView)
        /**
         * Each row reports clicks back to this adapter, which relays them through onExamClick.
         */
        view.setListener(this)
        return ExamViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var exam:Exam = exams.get(position)
        (holder as ExamViewHolder).examItemViewMvc.setExam(exam)
    }

    override fun getItemCount(): Int {
        return exams.size
    }

    /**
     * If no listener is set, clicks are dropped.
     */
    override fun onExamClick(exam: Exam) {
        if (listener != null) {
            listener!!.onRunningExamClick(exam)
        }
    }

    interface OnExamClickListener {
        fun onRunningExamClick(exam: Exam)
    }


}
