/*
 * When the sign-out Task completes, calls CoroutineUtils.signOut with the fragment's view context
 * and then finishes the hosting activity, so the fragment must still be attached.
 */
package app.user.results

import app.ui.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valrimex.job_preparation.screens.user.UserFragment

internal class SignOutCompleteListener(private val fragment: UserFragment) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val context = fragment.binding.root.context
        CoroutineUtils.signOut(context)
        fragment.requireActivity().finish()
    }
}
