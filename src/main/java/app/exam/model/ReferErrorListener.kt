/*
 * Handles a failed referral bonus claim by showing the message as a toast and dismissing the
 * invite bonus dialog. UserSignInObserver attaches one instance to each referral dialog.
 */
package app.exam.model

import app.dialog.DialogQueue
import app.dialog.InviteBonusDialog
import app.ui.showToast
import com.valrimex.job_preparation.data.networking.response.ReferTransaction
import com.valrimex.job_preparation.screens.main.MainActivity
import app.dialog.BaseDialogFragment

class ReferErrorListener( private val dialog : InviteBonusDialog, private val activity: MainActivity,
                          private val transactions: List<ReferTransaction>, queue: DialogQueue ) : BaseDialogFragment.FailureListener {
    override fun onFailure( message : String? ) {
        // A null message is shown as the text "null".
        showToast( activity, message.toString() )
        dialog.dismiss()
    }
}
