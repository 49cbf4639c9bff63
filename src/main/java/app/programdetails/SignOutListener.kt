/*
 * Runs when the Google sign-out task finishes, whether it succeeded or failed. It then calls
 * CoroutineUtils.signOut and finishes the activity.
 */
package app.programdetails

import app.ui.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity

class SignOutListener(private val activity: ProgramDetailsActivity) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        CoroutineUtils.signOut(activity)
        activity.finish()
    }
}
