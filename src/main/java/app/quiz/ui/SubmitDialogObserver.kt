/*
 * Shows the submit confirmation dialog with the total and answered counts from the current quiz,
 * both 0 if none is loaded. Confirming goes through SubmitConfirmListener to the view model's
 * submit.
 */
package app.quiz.ui

import androidx.lifecycle.Observer
import app.dialog.SubmitQuizDialog
import com.valrimex.job_preparation.screens.quiz.QuizActivity

class SubmitDialogObserver<T>(val quizActivity: QuizActivity) : Observer<T> {

    override fun onChanged(o: T) {
        val total = quizActivity.quizViewModel.quizLiveData.value?.totalQuestion ?: 0
        val answered = quizActivity.quizViewModel.quizLiveData.value?.answeredQuestion ?: 0
        val dialog = SubmitQuizDialog(total, answered)
        dialog.listener = SubmitConfirmListener(quizActivity)
        dialog.show(quizActivity.supportFragmentManager, "")
    }
}
