package com.valrimex.job_preparation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.hello_bcs.live_exam.R
import org.sufficientlysecure.htmltextview.HtmlTextView

class QuizQuestionView @JvmOverloads constructor(
    context:Context, attrs: AttributeSet
) :
    CardView(context, attrs, 0) {
    lateinit var questionLabel: HtmlTextView
    lateinit var optionsContainer: LinearLayout
    lateinit var rightWrongIndicator: FrameLayout

    /**
     * Because this is lateinit, reading listener before setListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: AnswerListener
    interface AnswerListener {
        fun onAnswerSelected(selectedAnswerIndex:Int, optionIndex: Int)
    }

    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.quiz_question_view, this)
    }

    private fun getReferences() {
        questionLabel = findViewById(R.id.labelQuestion)
        optionsContainer = findViewById(R.id.optionsContent)
        rightWrongIndicator = findViewById(R.id.rightWrongIndicator)
    }

    /**
     * References are resolved here because inflating in init adds the children before this
     * callback runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    fun setListener(listener: AnswerListener) {
        this.listener = listener
    }

}
