/*
 * Feeds a RecyclerView with one ResultView per program result and passes exam clicks from those
 * views to one outside listener. Each created view registers the adapter as its click listener,
 * and the adapter forwards the click to the listener given to setListener. setResults only swaps
 * the list and does not notify the RecyclerView, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package app.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.view.ResultView

class ResultAdapter() :
    RecyclerView.Adapter<ResultAdapter.ResultViewHolder>(),
    ResultView.ResultClickListener {

    private var listener:OnExamClickListener?=null
    private var results = listOf<ProgramResultExtension>()

    fun setListener(listener: OnExamClickListener) {
        this.listener = listener
    }

    fun setResults(results: List<ProgramResultExtension>) {
        this.results = results
    }

    /**
     * Clicks that arrive before setListener is called are dropped.
     */
    override fun onExamClick(exam: Exam) {
        listener?.onExamClick(exam)
    }

    override fun getItemCount() = results.size

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val item = results[position]
        holder.resultView.setResult(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val parentView = LayoutInflater.from(parent.context).inflate(R.layout.item_result, parent, false)
        val view = parentView.findViewById<ResultView>(R.id.resultExamView)
        view.setListener(this)
        return ResultViewHolder(view)
    }

    interface OnExamClickListener {
        fun onExamClick(exam:Exam)
    }

    /**
     * The freshly inflated ResultView is not yet attached, so its rootView is the item_result
     * root, and that whole layout becomes the item view.
     */
    class ResultViewHolder(val resultView: ResultView) : RecyclerView.ViewHolder(resultView.rootView)
}
