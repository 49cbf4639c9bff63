/*
 * Calls signOut once the Google task completes, success or not, unless the dialog has lost its
 * context.
 */
package app.dialog

import app.ui.signOut

class SignOutCompleteListener(private val dialog: RewardBonusDialog) : com.google.android.gms.tasks.OnCompleteListener<Void> {

    override fun onComplete(task: com.google.android.gms.tasks.Task<Void>) {
        dialog.context?.signOut()
    }
}
