/*
 * Handles a successful exam reward claim by dismissing that reward dialog and passing the returned
 * user to the activity's onUserSignedIn. UserSignInObserver attaches one instance to each reward
 * dialog it queues.
 */
package app.exam.model

import app.dialog.BaseDialogFragment
import app.dialog.DialogQueue
import app.dialog.RewardBonusDialog
import com.valrimex.job_preparation.data.networking.response.ExamRewardTransaction
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.main.MainActivity

class ExamRewardClaimListener( private val dialog: RewardBonusDialog, private val activity: MainActivity,
         private val transactions: List<ExamRewardTransaction>, queue: DialogQueue ) : BaseDialogFragment.ResponseListener {
    override fun onResponse( user : UserSignInApiResponse ) {
        // If dismiss throws IllegalStateException, the user update is skipped silently.
        try {
            dialog.dismiss()
            activity.onUserSignedIn( user )
        } catch ( e : IllegalStateException ) { }
    }
}
