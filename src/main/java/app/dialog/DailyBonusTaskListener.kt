/*
 * Calls CoroutineUtils.signOut with the dialog's context once the Google sign-out started by
 * DailyBonusDialog completes, with any outcome. It skips the call when the dialog is no longer
 * attached.
 */
package app.dialog

import app.ui.CoroutineUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DailyBonusTaskListener(private var dailyBonusDialog: DailyBonusDialog) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        val context = dailyBonusDialog.context
        if (context != null) {
            CoroutineUtils.signOut(context)
        }
    }
}
