/*
 * Saves the posted quiz id and type, then decides between the result screen and the dashboard. The
 * choice depends on the stored quiz state and result-submit flag. The activity is finished on
 * every path.
 */
package app.quiz.ui

import androidx.lifecycle.Observer
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.screens.quiz.QuizActivity

class StateObserver<T>(private val quizActivity: QuizActivity) : Observer<T> {

    override fun onChanged(o: T) {
        val pair = o as Pair<*, *>
        // Both pair values must be non-null Ints, or the cast and !! throw.
        quizActivity.appSharedPref.setQuizId((pair.first as Int?)!!)
        quizActivity.appSharedPref.setQuizType((pair.second as Int?)!!)

        // While the state is running, the result-submit flag alternates. If it is "true", the
        // result screen opens and the flag resets to "false"; otherwise the flag is set to "true"
        // instead.
        when(quizActivity.appSharedPref.getQuizState("_state_value_")) {
            "running" -> {
                if (quizActivity.appSharedPref.getResultSubmitValue().toBoolean()) {
                    CoroutineUtils.openResultScreen(quizActivity)
                    quizActivity.appSharedPref.setResultSubmitValue("false")
                }
                else {
                    quizActivity.appSharedPref.setResultSubmitValue("true")
                    // The notification flag is consumed before navigating, so the dashboard opens
                    // only once per "true".
                    if (quizActivity.appSharedPref.getNotification().equals("true")) {
                        quizActivity.appSharedPref.setNotification("false")
                        CoroutineUtils.openDashboard(quizActivity)
                    }
                }
            }
            else -> {
                // Any state other than "running" opens the result screen and resets the submit
                // flag.
                CoroutineUtils.openResultScreen(quizActivity)
                quizActivity.appSharedPref.setResultSubmitValue("false")
            }
        }
        quizActivity.finish()
    }
}
