/*
 * A card view that renders one study question from a QuestionContainer and reports the user's taps
 * through QuestionListener. The init block inflates the layout, onFinishInflate then stores the
 * child views, and bindQuestion, which relies on those fields already being set, fills in the
 * numbered HTML question, one option row per option, the indicator colour, the bookmark icon, the
 * see-answer button and the explanation. Every click handler and option row captures the question
 * index, so the listener always learns which question was tapped. Each bind clears the option rows
 * first, so a reused view does not pile up old rows.
 */
package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Option

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class StudyQuestionView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    /**
     * The setter is renamed on the JVM because its default name would clash with the explicit
     * setListener method below, which has the same signature.
     */
    @set:JvmName("listenerValue") var listener: QuestionListener? = null

    private lateinit var mLabelQuestion: HtmlTextView
    private lateinit var mOptions: LinearLayout
    private lateinit var mBtnAns: TextView
    private lateinit var mLabelAns: TextView
    private lateinit var mLabelExplanation: HtmlTextView

    private lateinit var icMore: ImageView
    private lateinit var indicator: FrameLayout

    /**
     * The layout is inflated with this card as parent, so its views become children of the card
     * and can be found by findViewById.
     */
    init {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.study_question_view, this)
    }

    /**
     * If an id is missing, or the view behind it is a different type, the cast throws at this
     * point and no view is ever bound.
     */
    private fun getReferences () {
        mLabelQuestion = findViewById(R.id.labelQuestion) as HtmlTextView
        mOptions = findViewById(R.id.optionsContent) as LinearLayout
        mBtnAns = findViewById(R.id.btnSeeAns) as TextView
        mLabelAns = findViewById(R.id.labelCorrectAns) as TextView
        mLabelExplanation = findViewById(R.id.labelExplanation) as HtmlTextView
        val icAns = findViewById(R.id.ivAns) as ImageView
        indicator = findViewById(R.id.rightWrongIndicator) as FrameLayout

        icMore = findViewById(R.id.icMore) as ImageView
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    /**
     * Index is zero-based and only the question text shows it shifted by one, so index 4 reads "5.
     * ...". The nullable flags count as set only when they are exactly true, so null behaves like
     * false.
     */
    fun bindQuestion(index: Int,
                     questionData: QuestionContainer,
                     showResult: Boolean,
                     isBookmarked: Boolean?,
                     showSeeAnswer: Boolean?,
                     showExplanation: Boolean?) {
        val questionID = questionData.questionId
        val number = index
        val shownIndex = number+1

        icMore.setOnClickListener(ClickHandler(ClickHandler.MORE, index, this))
        mLabelQuestion.setHtml("""${shownIndex}. ${questionData.question.question}""",
            HtmlHttpImageGetter(mLabelQuestion, null, true))
        mOptions.removeAllViews()

        // a selected index of -1 means no option has been chosen yet
        indicator.setBackgroundColor(if (questionData.selectedUserOptionIndex == -1) ContextCompat.getColor(context,
            R.color.grey_300) else ContextCompat.getColor(context,
            R.color.grey_500))

        mBtnAns.setOnClickListener(ClickHandler(ClickHandler.SEE_ANSWER, index, this))
        val userSelectedCorrect = questionData.isUserCorrect

        var correctOption: Option? = null
        val inflater = LayoutInflater.from(context)

        // If several options are marked correct, correctOption ends up as the last one. An option
        // is drawn as selected when its position equals selectedUserOptionIndex, and the second
        // flag is true only when nothing is selected and results are being shown.
        questionData.question.options.forEachIndexed{ optionIndex, questionOption ->
            val optionView = inflater.inflate(R.layout.item_option_checkmark, null, false)
            val optionViewHolder: OptionView = optionView.findViewById(R.id.optionView) as OptionView
            optionViewHolder.setListener(object: OptionView.OptionClickListener{
                override fun onOptionClick(selectedOptionIndex: Int) {
                    listener?.onOptionSelected(index, selectedOptionIndex)
                }

            })
            optionViewHolder.bindOption(optionIndex, questionOption,
                questionData.selectedUserOptionIndex == optionIndex, questionData.selectedUserOptionIndex ==
                        -1 && showResult)
            mOptions.addView(optionViewHolder.rootView)
            if(questionOption.is_correct){
                correctOption = questionOption
            }
        }

        mBtnAns.visibility = View.GONE
        mLabelAns.visibility = View.GONE
        // Hiding the explanation here is not final, because the showExplanation check further down
        // can show it again.
        if (showResult) {
            mLabelExplanation.visibility = View.GONE

        } else if (!showResult) {
            if (showSeeAnswer == true) {
                mBtnAns.visibility = View.VISIBLE
            } else {
                mBtnAns.visibility = View.GONE
            }

            // Only in this mode does an answered question change the indicator from grey to green
            // for a correct answer or red for a wrong one. In result mode it stays grey.
            if (questionData.selectedUserOptionIndex != -1) {
                indicator.setBackgroundColor(if (userSelectedCorrect) { ContextCompat.getColor(context,
                    R.color.green_500) } else { ContextCompat.getColor(context, R.color.red_500) })
            }
        }

        if (isBookmarked == true) {
            icMore.setImageResource(R.drawable.ic_bookmark_fill)
        } else {
            icMore.setImageResource(R.drawable.ic_bookmark)
        }

        if (showExplanation == true) {
            mLabelExplanation.visibility = View.VISIBLE
            // The text comes from the correct option, and it is empty when no option is marked
            // correct or that option has no explanation.
            val userAnswer = correctOption?.explanation?:""
            mLabelExplanation.setHtml(userAnswer,
                HtmlHttpImageGetter(mLabelExplanation, null, false))
        } else {
            mLabelExplanation.visibility = View.GONE
        }
    }

    fun setListener(listener: QuestionListener) {
        this.listener = listener
    }

    interface QuestionListener {
        fun onMoreClick(questionIndex: Int)
        fun onSeeAnswerClick(questionIndex: Int)
        fun onOptionSelected(questionIndex: Int, optionIndex: Int)
    }

    /**
     * The handler reads owner.listener when the click happens rather than when it is built, so a
     * listener set after binding still receives the click.
     */
    private class ClickHandler internal constructor(
        private val kind: Int,
        private val position: Int,
        private val owner: StudyQuestionView) : OnClickListener {

        override fun onClick(view: View) {
            when (kind) {
                MORE -> owner.listener?.onMoreClick(position)
                SEE_ANSWER -> {
                    owner.listener?.onSeeAnswerClick(position)
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            internal const val MORE = 0
            internal const val SEE_ANSWER = 1
        }

    }
}
