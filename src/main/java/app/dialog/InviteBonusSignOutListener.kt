/*
 * Runs CoroutineUtils.signOut after an InviteBonusDialog's Google sign-out task completes, with
 * any outcome, unless the dialog has lost its context.
 */
package app.dialog

import app.ui.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class InviteBonusSignOutListener(private var dialog: InviteBonusDialog) : OnCompleteListener<Void>{
    override fun onComplete(task: Task<Void>) {
        val context = dialog.context
        if (context != null) {
            CoroutineUtils.signOut(context)
        }

    }

}
