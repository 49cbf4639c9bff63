/*
 * Runs when the Google sign-out task completes, whether or not it succeeded. It then performs the
 * app's own sign-out and finishes the quiz activity.
 */
package app.quiz.ui

import app.ui.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valrimex.job_preparation.screens.quiz.QuizActivity

class SignOutListener(val quizActivity: QuizActivity) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        CoroutineUtils.signOut(quizActivity)
        quizActivity.finish()
    }
}
