/*
 * Handles a successful referral bonus claim by dismissing that invite bonus dialog and passing the
 * returned user to the activity's onUserSignedIn. UserSignInObserver makes one instance for each
 * referral dialog.
 */
package app.exam.model

import app.dialog.BaseDialogFragment
import app.dialog.DialogQueue
import app.dialog.InviteBonusDialog
import com.valrimex.job_preparation.data.networking.response.ReferTransaction
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.main.MainActivity

class ReferClaimListener( private val dialog: InviteBonusDialog, private val activity: MainActivity,
                          private val transactions: List<ReferTransaction>, queue: DialogQueue ) : BaseDialogFragment.ResponseListener {
    override fun onResponse( user : UserSignInApiResponse ) {
        // If dismiss throws IllegalStateException, the user update is skipped silently.
        try {
            dialog.dismiss()
            activity.onUserSignedIn( user )
        } catch ( e : IllegalStateException ) { }
    }
}
