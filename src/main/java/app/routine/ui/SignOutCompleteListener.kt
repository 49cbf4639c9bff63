/*
 * Runs when the Google sign-out task finishes, whether it succeeded or failed, and passes the
 * fragment's activity to CoroutineUtils.signOut.
 */
package app.routine.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.screens.global_routine.GlobalRoutineFragment

internal class SignOutCompleteListener(private val fragment: GlobalRoutineFragment) :
    OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        CoroutineUtils.signOut(fragment.requireActivity())
    }
}
