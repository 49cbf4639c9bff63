/*
 * Shows archived quiz results in a RecyclerView, one ArchivedExamParticipatedView per row. The
 * adapter sets itself as each row view's listener, so a tap goes from the view to onResultClicked
 * and then on to clickListener.
 */
package app.user.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension
import com.valrimex.job_preparation.view.ArchivedExamParticipatedView

class ArchivedExamAdapter :
    RecyclerView.Adapter<ArchivedExamAdapter.ArchivedExamViewHolder>(),
    ArchivedExamParticipatedView.Listener {

    /**
     * Assigning a new list does not redraw anything; the caller must call a notify method
     * afterwards.
     */
    var exams: List<QuizResultExtension> = listOf()

    interface ArchivedExamClickListener {

        fun onExamClick(exam: QuizResultExtension)

    }

    var clickListener: ArchivedExamClickListener? = null

    class ArchivedExamViewHolder(val view: ArchivedExamParticipatedView)
        : RecyclerView.ViewHolder(view.rootView)

    override fun getItemCount() = exams.size

    override fun onBindViewHolder(holder: ArchivedExamViewHolder, position: Int) {
        val exam = exams[position]
        holder.view.setResult(exam)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchivedExamViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_archived_exam_participated, parent, false)
            .findViewById<ArchivedExamParticipatedView>(R.id.resultExamView)
        // Every inflated row reports its clicks back to this adapter, which is why the adapter
        // implements the view's Listener.
        view.listener = this
        return ArchivedExamViewHolder(view)
    }

    override fun onResultClicked(exam: QuizResultExtension) {
        // When no clickListener is set, the tap is dropped without effect.
        clickListener?.onExamClick(exam)
    }


}
