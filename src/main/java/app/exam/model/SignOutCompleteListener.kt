/*
 * Runs when the sign-out task completes, whether it succeeded or failed, then calls signOut for
 * the activity and closes it.
 */
package app.exam.model

import app.ui.signOut
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valrimex.job_preparation.screens.main.MainActivity

class SignOutCompleteListener( private val activity: MainActivity ) : OnCompleteListener<Void> {
    override fun onComplete( task : Task<Void> ) {
        signOut( activity )
        activity.finish()
    }
}
