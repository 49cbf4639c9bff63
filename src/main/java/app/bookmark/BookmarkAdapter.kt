/*
 * Shows bookmarked study questions in a RecyclerView and registers itself as the listener of every
 * StudyQuestionView it creates, so row clicks come back here. Rows are read from
 * studyQuestionContainer, which an observer assigns later; layoutInflater must also be set before
 * the first row is created. Bookmark clicks flip the question's string flag and report it through
 * listener. Answer and option clicks change per-position state that onBindViewHolder passes back
 * into the view.
 */
package app.bookmark

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.StudyQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.view.StudyQuestionView

class BookmarkAdapter(activity: Activity) : RecyclerView.Adapter<ViewHolder>(),
    StudyQuestionView.QuestionListener {
    var listener: OnBookmarkChangedListener? = null
    lateinit var studyQuestionContainer: StudyQuestionContainer
    lateinit var layoutInflater: LayoutInflater
    /**
     * Per-position state keyed by adapter index; it is not cleared when the container is replaced,
     * so old positions keep their expanded state (the explanation flag is rewritten on each bind).
     */
    private val expandedStates = HashMap<Int, Boolean>()
    private val explanationAvailable = HashMap<Int, Boolean>()

    /**
     * The bookmark flag is a string: exactly "true" becomes "false", and any other value,
     * including null, becomes "true". The whole list is then redrawn.
     */
    override fun onMoreClick(position: Int) {
        val question =
            studyQuestionContainer.getQuestionContainer(position).question

        val bookmark: String
        if (question.isBookmark == "true") {
            bookmark = "false"
            question.isBookmark = bookmark
        } else {
            bookmark = "true"
            question.isBookmark = bookmark
        }

        listener?.onBookmarkChanged(question, bookmark)

        notifyDataSetChanged()
    }

    /**
     * A missing or false entry becomes true and true becomes false, so the first click on a row
     * expands it. Every row is redrawn, not only this position.
     */
    override fun onSeeAnswerClick(position: Int) {
        if (expandedStates[position] == null) {
            expandedStates[position] = true
        } else if (expandedStates[position] == false) {
            expandedStates[position] = true
        } else if (expandedStates[position] == true) {
            expandedStates[position] = false
        }
        notifyDataSetChanged()
    }

    /**
     * Stores the chosen option and marks the answer as seen, then redraws only this row, so on
     * rebind the third bindQuestion argument (!isAnsSeen) turns false.
     */
    override fun onOptionSelected(position: Int, selectedOption: Int) {
        studyQuestionContainer.setSelection(position, selectedOption)
        studyQuestionContainer.setSeeAns(position)
        notifyItemRangeChanged(position, 1)
    }


    /**
     * The isInitialized check reports zero rows until the container is assigned, so the lateinit
     * property is never read too early.
     */
    override fun getItemCount(): Int {
        return (if (this::studyQuestionContainer.isInitialized)
            studyQuestionContainer.getSize()
        else
            0)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as QuestionViewHolder
        val questionContainer = studyQuestionContainer.getQuestionContainer(position)

        // Set on every bind, so the flag follows the question now at that position.
        explanationAvailable[position] = questionContainer.correctOption?.explanation?.isNotEmpty() == true

        (viewHolder.studyQuestionItemViewMvc)
            .bindQuestion(
                position,
                studyQuestionContainer.getQuestionContainer(position),
                !studyQuestionContainer.isAnsSeen(position),
                questionContainer.question.isBookmark.toBoolean(),
                explanationAvailable[position],
                expandedStates[position]
            )

    }


    /**
     * The same R.id.studyView is looked up twice. Setting this as its listener routes clicks to
     * the methods above. An unset layoutInflater throws UninitializedPropertyAccessException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var viewHolder: ViewHolder
        run {
            val viewMvc =
                layoutInflater.inflate(R.layout.item_question_for_study, parent, false)
            viewMvc.findViewById<StudyQuestionView>(R.id.studyView).setListener(
                this
            )
            val studyViewGroup = viewMvc.findViewById<StudyQuestionView>(R.id.studyView)
            viewHolder = QuestionViewHolder(studyViewGroup)
        }
        return viewHolder
    }

    /**
     * isBookmarked carries the new value as the string "true" or "false".
     */
    interface OnBookmarkChangedListener {
        fun onBookmarkChanged(
            question: Question,
            isBookmarked: String
        )
    }

    private class QuestionViewHolder(val studyQuestionItemViewMvc: StudyQuestionView) :
        RecyclerView.ViewHolder(studyQuestionItemViewMvc.rootView)
}
