/*
 * Shows a list of exams in a RecyclerView, one ProgramExamView per row, and passes a row's click
 * on to an optional listener. Each row view created here registers this adapter as its click
 * listener, so a click reaches onExamClick and then clickListener with that Exam. Assigning exams
 * directly does not redraw; setExams also notifies.
 */
package app.routine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.view.ProgramExamView

class ExamListAdapter : RecyclerView.Adapter<ExamListAdapter.ExamViewHolder>(), ProgramExamView.ExamClickListener {

    var exams: List<Exam> = listOf()
    var clickListener: OnExamClickListener? = null

    class ExamViewHolder(val examView: ProgramExamView) : RecyclerView.ViewHolder(examView.rootView)

    interface OnExamClickListener {
        fun onExamClick(exam: Exam)
    }

    override fun getItemCount(): Int {
        return if (exams.isEmpty()) 0 else exams.size
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        val exam = exams[position]
        holder.examView.setExam(exam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_exam,parent,false)
        val examView = view.findViewById<ProgramExamView>(R.id.examView)
        examView.setListener(this)

        return ExamViewHolder(examView)
    }

    override fun onExamClick(exam: Exam) {
        // With no clickListener set, the click is dropped.
        clickListener?.onExamClick(exam)
    }

}

/** Replaces the shown exams and redraws the list. */
fun ExamListAdapter.setExams(exams: List<Exam>) {
    this.exams = exams
    notifyDataSetChanged()
}
