/*
 * Shows Exam items in a RecyclerView. Each row is inflated from item_home_exam, its ExamView is
 * bound to the exam at that position, and the adapter sets itself as that view's listener so
 * clicks reach the optional clickListener. The whole list sits in mExams and is replaced at once.
 * ExamDiff compares an old list with a new one so row changes can be worked out before the swap.
 */
package app.home.exams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.view.ExamView

class ExamAdapter : RecyclerView.Adapter<ExamAdapter.ExamViewHolder>(), ExamView.OnExamClickListener {

    /**
     * ExamDiff reads this as the old list, so it must still hold the previous value when a diff is
     * computed.
     */
    var mExams = listOf<Exam>()
    var clickListener: ExamClickListener? = null

    /**
     * Clicks are dropped while clickListener is null.
     */
    override fun onExamClick(exam: Exam) {
        clickListener?.onExamClick(exam)
    }

    override fun getItemCount(): Int {
        return if (mExams.isNotEmpty()) {
            mExams.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        val exam = mExams[position]
        holder.examView.setExam(exam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val inflatedView = layoutInflater.inflate(R.layout.item_home_exam, parent, false)
        val examView = inflatedView.findViewById<ExamView>(R.id.examView)
        examView.listener = this
        return ExamViewHolder(examView)
    }

    class ExamViewHolder(examItemViewMvc: ExamView) : RecyclerView.ViewHolder(examItemViewMvc.rootView) {
        val examView: ExamView = examItemViewMvc
    }

    interface ExamClickListener{
        fun onExamClick(exam: Exam)
    }


    class ExamDiff(mExams: List<Exam>, exams: List<Exam>) : DiffUtil.Callback() {
        private val oldExams: List<Exam> = mExams
        private val newExams: List<Exam> = exams

        override fun getOldListSize() = oldExams.size

        override fun getNewListSize() = newExams.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldExams[oldItemPosition].id == newExams[newItemPosition].id
        }

        /**
         * Contents match only when the state arrays are equal element by element and both flags
         * agree; other fields are not compared.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldExams[oldItemPosition].state.contentEquals(newExams[newItemPosition].state) && oldExams[oldItemPosition].purchased == newExams[newItemPosition].purchased &&oldExams[oldItemPosition].participated == newExams[newItemPosition].participated
        }
    }
}
