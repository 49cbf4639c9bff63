/*
 * Shows one quiz question with its HTML text, a side indicator, and one OptionView row per option.
 * setQuestion clears the previous rows, colours the indicator by whether an answer was chosen,
 * then inflates, binds and adds one row per option. Each row gets an OptionSelectListener built
 * from this view and the question index. Rows are always bound as clickable, so no correct or
 * wrong marks appear here.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.exam.listener.OptionSelectListener
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.hello_bcs.live_exam.R
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class QuizQuestionView @JvmOverloads constructor(
    context:Context, attrs: AttributeSet
) :
    CardView(context, attrs, 0) {
    lateinit var questionLabel: HtmlTextView
    lateinit var optionsContainer: LinearLayout
    lateinit var rightWrongIndicator: FrameLayout

    @JvmField var listener: AnswerListener? = null
    interface AnswerListener {
        fun onAnswerSelected(selectedAnswerIndex:Int, optionIndex: Int)
    }

    /**
     * The child views are looked up later, in onFinishInflate.
     */
    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.quiz_question_view, this)
    }

    private fun getReferences() {
        questionLabel = findViewById(R.id.labelQuestion)
        optionsContainer = findViewById(R.id.optionsContent)
        rightWrongIndicator = findViewById(R.id.rightWrongIndicator)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setListener(listener: AnswerListener) {
        this.listener = listener
    }

    /**
     * Shows the question numbered from 1 with one tappable row per option; the chosen option is
     * marked and colours the side indicator.
     */
    fun setQuestion(index: Int, questionData: QuestionContainer) {
        questionLabel.setHtml("${index + 1}. ${questionData.question.question}",
            HtmlHttpImageGetter(questionLabel, null, true))
        // Removing the old rows first keeps repeated calls from stacking one set of options on top
        // of another.
        optionsContainer.removeAllViews()
        // A selectedUserOptionIndex of -1 means no answer yet and gives grey_300; any chosen index
        // gives grey_500.
        rightWrongIndicator.setBackgroundColor(ContextCompat.getColor(context,
            if (questionData.selectedUserOptionIndex == -1) R.color.grey_300 else R.color.grey_500))
        val inflater = LayoutInflater.from(context)
        questionData.question.options.forEachIndexed { optionIndex, option ->
            val optionView = inflater.inflate(R.layout.item_option_checkmark, optionsContainer, false)
                .findViewById<OptionView>(R.id.optionView)
            // Each row's listener is given this view and the question index, while the row itself
            // passes on the option index.
            optionView.setListener(OptionSelectListener(this, index))
            optionView.bindOption(optionIndex, option, questionData.selectedUserOptionIndex == optionIndex, true)
            // The row is not attached yet, so its rootView is the top of the inflated item layout,
            // and the whole item is added.
            optionsContainer.addView(optionView.rootView)
        }
    }

}
