/*
 * Runs CoroutineUtils.signOut with the binding's context once the Google sign-out task completes,
 * whether or not it succeeded. The binding must be non-null at that point.
 */
package app.home.exams

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.screens.home.HomeFragment

internal class SignOutCompleteListener(private val fragment: HomeFragment) :
    OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        CoroutineUtils.signOut(fragment.binding!!.root.context)
    }
}
