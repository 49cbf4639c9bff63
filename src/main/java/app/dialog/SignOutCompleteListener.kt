package app.dialog

import app.ui.signOut

class SignOutCompleteListener(private val dialog: RewardBonusDialog) : b.e.b.d.l.c<Void> {

    /**
     * This runs whatever the task's outcome. It does nothing if the dialog is no longer attached
     * to a context.
     */
    override fun a(task: b.e.b.d.l.g_2<Void>) {
        dialog.context?.signOut()
    }
}
