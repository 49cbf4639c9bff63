/*
 * Shows quiz questions in a RecyclerView and records the user's chosen option on each
 * QuestionContainer. Each inflated QuizQuestionView reports taps back to this adapter. The adapter
 * then toggles the selection, rebinds that row, and tells OptionSelectionListener when an option
 * becomes selected. layoutInflater must be assigned before the first view holder is created.
 */
package app.quiz.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.view.QuizQuestionView

class QuestionAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), QuizQuestionView.AnswerListener {
    /**
     * lateinit: if it is read in onCreateViewHolder before assignment,
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var layoutInflater: LayoutInflater
    var listener: OptionSelectionListener? = null
    private var questions: List<QuestionContainer> = emptyList()

    /**
     * Only replaces the list. The caller must notify the adapter, as QuizDataObserver does with
     * notifyDataSetChanged.
     */
    fun setQuestions(questions: List<QuestionContainer>) {
        this.questions = questions
    }

    interface OptionSelectionListener {
        fun onItemChecked(index: Int)
    }

    class QuestionViewHolder(val questionView: QuizQuestionView) : RecyclerView.ViewHolder(
        questionView.rootView
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val quizQuestionView =
            layoutInflater.inflate(R.layout.item_question_for_quiz, parent, false)
                .findViewById<QuizQuestionView>(R.id.quizView)
        quizQuestionView.listener = this
        return QuestionViewHolder(quizQuestionView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (
            holder as QuestionViewHolder).questionView.setQuestion(
            position, questions[position]
        )
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onAnswerSelected(questionIndex: Int, optionIndex: Int) {
        // Tapping the already selected option clears it to -1. For example, with option 2
        // selected, tapping 2 gives -1 and tapping 1 gives 1.
        if(questions[questionIndex].selectedUserOptionIndex == optionIndex) {
            questions[questionIndex].selectedUserOptionIndex = -1
        }
        else {
            questions[questionIndex].selectedUserOptionIndex = optionIndex
        }
        // Rebinds only this row so its view shows the new selection.
        notifyItemRangeChanged(questionIndex, 1, null)
        // The listener hears selections only, never a cleared answer.
        if(questions[questionIndex].selectedUserOptionIndex != -1)
            listener?.onItemChecked(questionIndex)
    }
}
