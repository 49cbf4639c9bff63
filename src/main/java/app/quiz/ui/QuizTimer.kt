/*
 * Counts down a quiz's remaining time once per interval. On each tick it stores the milliseconds
 * left back on the container and shows them as hours:minutes:seconds. When the time runs out, it
 * submits the quiz through the activity's view model.
 */
package app.quiz.ui

import android.os.CountDownTimer
import android.widget.TextView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.screens.quiz.QuizActivity
import java.util.concurrent.TimeUnit

class QuizTimer(
    private val quizActivity: QuizActivity,
    private val questionContainer: QuizQuestionContainer,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        quizActivity.quizViewModel.submit()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Keeps the container current so a new timer built from it resumes rather than restarts.
        questionContainer.remainingTime = millisUntilFinished
        // Hours are not wrapped, while minutes and seconds are taken modulo 60. For example,
        // 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as 01:02:05.
        val hours: Long = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes: Long =
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
        val seconds: Long =
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
        val timeFormatted = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        quizActivity.findViewById<TextView>(R.id.labelTime).setText(timeFormatted)
    }
}
