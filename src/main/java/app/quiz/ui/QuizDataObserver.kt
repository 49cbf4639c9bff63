/*
 * Loads a fetched quiz into the screen: it marks the quiz in progress, sets the title, and hands
 * the questions to the adapter. It then starts a one-second QuizTimer from the container's
 * remaining time.
 */
package app.quiz.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.screens.quiz.QuizActivity

class QuizDataObserver<T>(private val quizActivity: QuizActivity) : Observer<T> {

    override fun onChanged(t: T) {
        val container = t as QuizQuestionContainer
        quizActivity.isQuizInProgress = true
        quizActivity.findViewById<TextView>(R.id.labelTitle).text = container.quizTitle
        quizActivity.adapter.setQuestions(container.questionContainers)
        quizActivity.adapter.notifyDataSetChanged()

        // Cancels any earlier timer so only one countdown runs and can trigger a submit.
        if (quizActivity.countDownTimer != null) {
            quizActivity.countDownTimer?.cancel()
        }
        // The timer writes the remaining time back into this same container, so redelivering it
        // restarts the countdown where it left off.
        quizActivity.countDownTimer =
            QuizTimer(
            quizActivity,
            container,
            container.remainingTime,
            1000
        )
        quizActivity.countDownTimer?.start()
    }
}
