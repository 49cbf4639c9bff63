/*
 * Handles a successful daily bonus claim by dismissing the dialog and passing the returned user to
 * the activity's onUserSignedIn.
 */
package app.exam.model

import app.dialog.BaseDialogFragment
import app.dialog.DailyBonusDialog
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.main.MainActivity

class DailyBonusSuccessListener( private val dialog: DailyBonusDialog, private val activity: MainActivity ) : BaseDialogFragment.ResponseListener {
    override fun onResponse( user : UserSignInApiResponse ) {
        // If dismiss throws IllegalStateException, onUserSignedIn is skipped and nothing is
        // reported.
        try {
            dialog.dismiss()
            activity.onUserSignedIn( user )
        } catch ( e : IllegalStateException ) { }
    }
}
