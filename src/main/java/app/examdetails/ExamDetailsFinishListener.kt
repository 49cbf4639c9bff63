package app.examdetails

import app.ui.CoroutineUtils
import b.e.b.d.l.c
import b.e.b.d.l.g_2
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity

class ExamDetailsFinishListener<TResult>(val activity: ExamDetailsActivity) : c<Void> {
    /**
     * Runs on sign-out completion whatever the task result, then closes the activity.
     */
    override fun a(task: g_2<Void>) {
        CoroutineUtils.onSignedOut(this.activity)
        this.activity.finish()
    }
}
