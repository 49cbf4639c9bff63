/*
 * Shows the progress bar while the Boolean in the pair's first slot is true. When it is false, it
 * hides the bar and reveals the quiz content; the second slot is unused.
 */
package app.quiz.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.quiz.QuizActivity

class LoadingObserver<T>(private val quizActivity: QuizActivity) : Observer<T> {

    override fun onChanged(o: T) {
        // Throws ClassCastException unless the value is a Pair whose first item is a Boolean.
        val pair = o as Pair<*, *>
        if (pair.first as Boolean) {
            quizActivity.findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            quizActivity.findViewById<View>(R.id.progressBar).visibility = View.GONE
            quizActivity.findViewById<ConstraintLayout>(R.id.contentId).visibility = View.VISIBLE
        }
    }
}
