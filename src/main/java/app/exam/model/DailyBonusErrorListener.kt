/*
 * Handles a failed daily bonus claim by showing the message as a toast and then dismissing the
 * dialog that made the claim.
 */
package app.exam.model

import app.dialog.BaseDialogFragment
import app.dialog.DailyBonusDialog
import app.ui.showToast
import com.valrimex.job_preparation.screens.main.MainActivity

class DailyBonusErrorListener( private val dialog: DailyBonusDialog, private val activity: MainActivity ) : BaseDialogFragment.FailureListener {
    override fun onFailure( message : String? ) {
        // A null message is shown as the text "null".
        showToast( activity, message.toString() )
        dialog.dismiss()
    }
}
