/*
 * When the sign-out task completes, whether it succeeded or failed, runs CoroutineUtils.signOut on
 * the activity and then finishes it.
 */
package app.examdetails

import app.ui.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity

class ExamDetailsFinishListener<TResult>(val activity: ExamDetailsActivity) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        CoroutineUtils.signOut(this.activity)
        this.activity.finish()
    }
}
