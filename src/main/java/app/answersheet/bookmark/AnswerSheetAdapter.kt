/*
 * Binds a list of question containers into answer sheet rows and reacts to row events.
 * setQuestions replaces the whole list. Each AnswerSheetView row calls back into this adapter with
 * its index, and the adapter then flips either that question's bookmark string or its explanation
 * visibility and rebinds every row. Bookmark flips are also passed to the optional listener with
 * the question id and a type label.
 */
package app.answersheet.bookmark

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.view.AnswerSheetView

class AnswerSheetAdapter(context: Context, val sheetType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AnswerSheetView.Listener {
    private val context: Context
    private val questions: MutableList<QuestionContainer> = ArrayList()
    /**
     * Keyed by adapter position, not by question id, and setQuestions does not clear it, so a flag
     * stays with the slot when the list is replaced; null means the slot was never toggled.
     */
    private val explanationVisibility: HashMap<Int?, Boolean?> = HashMap()
    /**
     * Set to true for a position once its correct option has a non-empty explanation; nothing here
     * ever sets an entry back to false.
     */
    private val explanationAvailability: HashMap<Int?, Boolean?> = HashMap()
    var listener: BookmarkChangeListener? = null

    interface BookmarkChangeListener {
        fun onBookmarkChanged(questionId: Int, bookmarkValue: String, questionType: String)
    }

    fun setQuestions(question: List<QuestionContainer>) {
        questions.clear()
        questions.addAll(question)
        notifyDataSetChanged()
    }

    /**
     * Only the exact string "true" counts as bookmarked and becomes "false"; any other value
     * becomes "true".
     */
    override fun onOptionSelected(index: Int) {
        // add or remove bookmark
        val question = questions[index].question
        val bookmarked = question.isBookmark.equals("true")
        var bookmarkValue: String
        if (bookmarked == true) {
            question.isBookmark = "false"
            bookmarkValue = "false"
        } else {
            question.isBookmark = "true"
            bookmarkValue = "true"
        }
        // A sheetType of 2 reports the bookmark as "Question"; every other value, including the
        // fragment's default 0, reports "ProgramQuestion".
        val qtype = if ((sheetType == 2)) "Question" else "ProgramQuestion"
        if (listener != null) listener!!.onBookmarkChanged(question.id, bookmarkValue, qtype)

        notifyDataSetChanged()
    }

    /**
     * Cycles the flag for the tapped position: missing or false becomes true, and true becomes
     * false.
     */
    override fun onExplanationClicked(index: Int) {
        if (explanationVisibility[index] == null) {
            explanationVisibility[index] = true
        } else if (explanationVisibility[index] == false) {
            explanationVisibility[index] = true
        } else if (explanationVisibility[index] == true) {
            explanationVisibility[index] = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as AnswerSheetViewHolder
        val container = questions[position]

        // A position is marked only when a correct option exists and its explanation is longer
        // than zero; otherwise the earlier entry, possibly null, is passed to the view.
        container.correctOption?.let {
            if ((it.explanation?.length ?: 0) > 0) {
                explanationAvailability[position] = true
            }
        }

        // set data on views
        holder.answerSheetView.setData(
            position,
            container,
            explanationVisibility[position],
            explanationAvailability[position],
            container.question.isBookmark.toBoolean()
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View? = LayoutInflater.from(context)
            .inflate(R.layout.item_question_for_solution, parent, false)
        // Every row view reports its events to this adapter, which acts on the index that the view
        // passes back.
        val answerSheetView = (view!!.findViewById<View>(R.id.answersheetview) as AnswerSheetView)
        answerSheetView.setListener(this)
        return AnswerSheetViewHolder(answerSheetView)
    }

    class AnswerSheetViewHolder(answerSheetItemViewMvc: AnswerSheetView) :
        RecyclerView.ViewHolder(answerSheetItemViewMvc.rootView) {
        val answerSheetView: AnswerSheetView

        init {
            answerSheetView = answerSheetItemViewMvc
        }
    }

    init {
        this.context = context
    }
}
