/*
 * Submits the quiz through the activity's view model when the user confirms the submit dialog.
 */
package app.quiz.ui

import app.dialog.SubmitQuizDialog
import com.valrimex.job_preparation.screens.quiz.QuizActivity

class SubmitConfirmListener(val quizActivity: QuizActivity) : SubmitQuizDialog.SubmitListener {

    override fun onSubmit() {
        quizActivity.quizViewModel.submit()
    }
}
