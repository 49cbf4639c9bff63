package app.dialog

import app.ui.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Same sign-out completion as the daily bonus listener, for InviteBonusDialog.
 */
class ActionTaskListener(private var callback: InviteBonusDialog) : OnCompleteListener<Void>{
    override fun onComplete(task: Task<Void>) {
        // Null context means the fragment is detached, so nothing runs.
        val context = callback.context
        if (context != null) {
            CoroutineUtils.onSignedOut(context)
        }

    }

}
