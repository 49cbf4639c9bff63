/*
 * Forwards an option click to the question view's listener, pairing this question's index with the
 * clicked option's index.
 */
package app.exam.listener

import com.valrimex.job_preparation.view.OptionView
import com.valrimex.job_preparation.view.QuizQuestionView

class OptionSelectListener(val view: QuizQuestionView, val index: Int) : OptionView.OptionClickListener {

    override fun onOptionClick(optionIndex: Int) {
        view.listener?.onAnswerSelected(index, (optionIndex))
    }
}
