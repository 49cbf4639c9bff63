/*
 * Handles a failed exam reward claim by showing the message as a toast and dismissing the reward
 * dialog. UserSignInObserver attaches one instance to each reward dialog.
 */
package app.exam.model

import app.dialog.BaseDialogFragment
import app.dialog.DialogQueue
import app.dialog.RewardBonusDialog
import app.ui.showToast
import com.valrimex.job_preparation.data.networking.response.ExamRewardTransaction
import com.valrimex.job_preparation.screens.main.MainActivity

class ExamRewardErrorListener( private val dialog: RewardBonusDialog, private val activity: MainActivity,
   private val transactions: List<ExamRewardTransaction>, queue: DialogQueue ) : BaseDialogFragment.FailureListener {
    override fun onFailure( message : String? ) {
        // A null message is shown as the text "null".
        showToast( activity, message.toString() )
        dialog.dismiss()
    }
}
