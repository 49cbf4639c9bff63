/*
 * Shows the user's participated live-exam results in a RecyclerView, one LiveExamParticipatedView
 * per row. The adapter sets itself as each row view's listener, so a tap goes from the view to
 * onExamClick here and then on to clickListener. Rows are bound from ProgramResultExtension items,
 * but the click hands out an Exam object supplied by the view.
 */
package app.user.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.view.LiveExamParticipatedView

class LiveExamAdapter :
    RecyclerView.Adapter<LiveExamAdapter.LiveExamViewHolder>(),
    LiveExamParticipatedView.OnParticipatedExamClickListener {

    /**
     * Assigning a new list does not redraw anything; the caller must call notifyDataSetChanged
     * afterwards.
     */
    var exams: List<ProgramResultExtension> = listOf()

    interface LiveExamClickListener {

        fun onExamClick(exam: Exam)

    }

    var clickListener: LiveExamClickListener? = null

    class LiveExamViewHolder(val view: LiveExamParticipatedView)
        : RecyclerView.ViewHolder(view.rootView)

    override fun getItemCount() = exams.size

    override fun onBindViewHolder(holder: LiveExamViewHolder, position: Int) {
        val exam = exams[position]
        holder.view.setResult(exam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveExamViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_exam_participated, parent, false)
            .findViewById<LiveExamParticipatedView>(R.id.resultExamView)
        view.listener = this
        return LiveExamViewHolder(view)
    }

    override fun onExamClick(exam: Exam) {
        // When no clickListener is set, the tap is dropped without effect.
        clickListener?.onExamClick(exam)
    }


}
