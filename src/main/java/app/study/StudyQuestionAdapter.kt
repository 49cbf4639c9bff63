/*
 * Shows study questions in a RecyclerView, one StudyQuestionView per row, and handles each row's
 * bookmark, see-answer and option callbacks. Question data lives in studyQuestionContainer, and
 * both it and layoutInflater must be assigned before rows are created; until the container is set
 * the list has no rows. Per-row display state is kept in two maps keyed by position, so it follows
 * the position rather than the question. Bookmark toggles go out through bookmarkListener, and
 * option choices are reported to the hosting StudyQuestionListActivity.
 */
package app.study

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.StudyQuestionContainer
import com.valrimex.job_preparation.screens.study.StudyQuestionListActivity
import com.valrimex.job_preparation.view.StudyQuestionView

class StudyQuestionAdapter(private val activity: Activity):RecyclerView.Adapter<RecyclerView.ViewHolder>(), StudyQuestionView.QuestionListener {

    /**
     * Positions whose explanation is toggled open; a missing key means it was never toggled.
     */
    private val explanationVisible: HashMap<Int,Boolean> = hashMapOf()
    /**
     * Positions seen to have a non-empty explanation; entries are only ever set to true, in
     * onBindViewHolder.
     */
    private val hasExplanation: HashMap<Int,Boolean> = hashMapOf()

    //this property will be initialized later
    lateinit var studyQuestionContainer: StudyQuestionContainer
    /**
     * Accessing this before it is assigned throws, so it must be set before the first
     * onCreateViewHolder.
     */
    lateinit var layoutInflater: LayoutInflater

    var bookmarkListener: BookmarkListener? = null

    //creating a cusotm viewholder
    class StudyQuestionViewHolder(val questionView: StudyQuestionView):RecyclerView.ViewHolder(questionView.rootView)

    interface BookmarkListener {
        fun onBookmarkChanged(questionId: Int, bookmark: String, questionType: String)
    }

    override fun onMoreClick(position: Int) {
        val question = studyQuestionContainer.getQuestionContainer(position).question
        // The flag is a string: exactly "true" becomes "false", and any other value, such as
        // "TRUE", becomes "true".
        val bookmarkValue = if(question.isBookmark == "true") "false" else "true"
        question.isBookmark = bookmarkValue
        bookmarkListener?.onBookmarkChanged(question.id, bookmarkValue, "Question")
        notifyDataSetChanged()
    }

    override fun onSeeAnswerClick(position: Int) {
        explanationVisible[position] = when(explanationVisible[position]) {
            null -> true
            false -> true
            true -> false
        }
        notifyDataSetChanged()
    }

    override fun onOptionSelected(position: Int, optionPosition: Int) {
        // Records the choice and marks the answer seen; binding passes the negation of isAnsSeen
        // as showResult.
        studyQuestionContainer.setSelection(position,optionPosition)
        studyQuestionContainer.setSeeAns(position)

        val questionContainer = studyQuestionContainer.getQuestionContainer(position)

        //report whether the user answered correctly
        if(questionContainer.isUserCorrect()) {
            (activity as StudyQuestionListActivity).loadQuestionPage(
                questionContainer.question.id,
                questionContainer.question.category,1
            )
        }
        else{
            (activity as StudyQuestionListActivity).loadQuestionPage(
                questionContainer.question.id,
                questionContainer.question.category,0
            )
        }

        // Only this row is rebound, whereas the bookmark and see-answer paths redraw every row.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        // isInitialized avoids reading the lateinit container before it is assigned, so an adapter
        // without data reports 0 rows.
        return if(!this::studyQuestionContainer.isInitialized) 0 else studyQuestionContainer.getSize()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes only StudyQuestionViewHolder, so this cast holds for every
        // holder.
        val viewHolder = holder as StudyQuestionViewHolder

        //getting the question from the container using the index
        val questionContainer = studyQuestionContainer.getQuestionContainer(position)

        //checking if this question has any explanation
        if (questionContainer.correctOption?.explanation?.isNotEmpty() == true)
            // The entry is not reset on later binds, so this position keeps true once set.
            hasExplanation[position] = true

        // showSeeAnswer and showExplanation may be null for positions never marked; the view gets
        // them unchanged.
        viewHolder.questionView.bindQuestion(
            index = position,
            questionData = studyQuestionContainer.getQuestionContainer(position),
            showResult = !studyQuestionContainer.isAnsSeen(position),
            isBookmarked = questionContainer.question.isBookmark.toBoolean(),
            showSeeAnswer = hasExplanation[position],
            showExplanation = explanationVisible[position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val v = layoutInflater.inflate(R.layout.item_question_for_study, parent, false)
        val questionView = v.findViewById<StudyQuestionView>(R.id.studyView)
        // Each row view reports its callbacks, with its position, to this adapter.
        questionView.listener = this

        return StudyQuestionViewHolder(questionView)
    }


}
