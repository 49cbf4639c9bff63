/*
 * Applies a signed-in user response to the main screen and then, at most once every six hours,
 * queues and shows a chain of bonus dialogs. The coin count, profile section and tags are updated
 * on every change. The six-hour check reads a timestamp from the app cache and then rewrites it.
 * Each queued dialog except the last gets a dismiss listener that holds the queue and its own
 * index.
 */
package app.exam.model

import android.view.View
import androidx.lifecycle.Observer
import app.dialog.ChainedDialogListener
import app.dialog.DailyBonusDialog
import app.dialog.DialogQueue
import app.dialog.InviteBonusDialog
import app.dialog.InviteFriendDialog
import app.dialog.RewardBonusDialog
import app.ui.GlideImageLoader
import com.bumptech.glide.Glide
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import com.valrimex.job_preparation.screens.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class UserSignInObserver<T>( private val activity: MainActivity ) : Observer<T> {
    override fun onChanged( response : T ) {
        response as UserSignInApiResponse
        activity.refreshLayout.isRefreshing = false
        activity.userCoin.text = response.billing_profile.coins.toString()
        //update profile section
        val lastSignIn = activity.defaultSharedPref.prefs.getString( "SIGN_IN_AS", null )
        // Only "GOOGLE_USER" fills in the name, email and avatar and hides the sign-in button. Any
        // other saved value, or none, leaves that section unchanged.
        when ( lastSignIn ) {
            "GOOGLE_USER" -> {
                activity.labelName.text = response.name
                activity.labelEmail.text = response.email
                activity.btnSignIn.visibility = View.GONE
                with ( Glide.with( activity ) ) {
                    GlideImageLoader.loadUserAvatar( this, activity.labelProfilePic, response.picture )
                }
            }
        }
        activity.tags = response.profile.tags as MutableList<String>
        /*
         * show dialogs
         */
        val today = Calendar.getInstance().time
        //let 6 hour elapse
        activity.appSharedPref.let {
            val lastDateOfDialog = it.cache.getString( "STARTING_DIALOG_VISIBILITY" )
            // With no stored timestamp, the dialogs follow directly. Hours are truncated: a stored
            // time of 09:00 with now 14:30 gives 5, so the method returns; with now 15:00 it gives
            // 6 and continues.
            if ( lastDateOfDialog.isNotEmpty() ) {
                val formattedDate = SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault() ).parse( lastDateOfDialog )
                val elapsedTime = ( today.time - formattedDate!!.time )
                val hoursElapsed = TimeUnit.MILLISECONDS.toHours( elapsedTime )
                if ( hoursElapsed < 6L ) {
                    // Returning here skips only the dialogs, because the screen updates above have
                    // already run.
                    return
                }
            }
        }
        // The timestamp is saved before any dialog is shown, so the six-hour window restarts even
        // if showing fails below.
        with( activity.appSharedPref ) {
            val date = SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault() ).format( today )
            date?.let {
                this.cache.putString( "STARTING_DIALOG_VISIBILITY", it )
            } ?: this.removeKey( "STARTING_DIALOG_VISIBILITY" )
        }
        // Queue order is the daily bonus, then one invite bonus per referral, then one reward per
        // exam reward, then the invite-friend dialog.
        val queue = DialogQueue( activity.supportFragmentManager )
        if( response.billing_profile != null ) {
            if ( !response.billing_profile.daily_bonus ) {
                DailyBonusDialog().let {
                    it.setResponseListener( DailyBonusSuccessListener( it, activity ) )
                    it.setFailureListener( DailyBonusErrorListener( it, activity ) )
                    queue.addDialog( it )
                }
            }
        }
        if ( !response.referTransactions.isNullOrEmpty() ) {
            response.referTransactions.forEach { referTransaction ->
                InviteBonusDialog( referTransaction ).let {
                    // Each listener receives the whole referral list, not only the transaction for
                    // its own dialog.
                    it.setResponseListener( ReferClaimListener( it, activity, response.referTransactions, queue ) )
                    it.setFailureListener( ReferErrorListener( it, activity, response.referTransactions, queue ) )
                    queue.addDialog( it )
                }
            }
        }
        if ( !response.examRewardTransactions.isNullOrEmpty() ) {
            response.examRewardTransactions.forEach { examReward ->
                RewardBonusDialog( examReward ).let {
                    it.setResponseListener( ExamRewardClaimListener( it, activity, response.examRewardTransactions, queue ) )
                    it.setFailureListener( ExamRewardErrorListener( it, activity, response.examRewardTransactions, queue ) )
                    queue.addDialog( it )
                }
            }
        }
        // Because && binds tighter than ||, the invite-friend dialog is added exactly when at
        // least one earlier dialog was queued. With no pending bonus, referral or reward, the
        // queue stays empty.
        if ( response.billing_profile != null && !response.billing_profile.daily_bonus ||
                response.referTransactions?.isNotEmpty() == true || response.examRewardTransactions?.isNotEmpty() == true ) {
            val inviteLink = activity.defaultSharedPref.getInviteLink().orEmpty()
            queue.addDialog( InviteFriendDialog( inviteLink ) )
        }
        queue.dialogs.forEachIndexed { index, dialogFragment ->
            //don't chain last dialog
            if ( index + 1 < queue.dialogs.size ) {
                // With three dialogs, indexes 0 and 1 get a ChainedDialogListener and index 2 gets
                // none.
                dialogFragment.dismissListener = ChainedDialogListener( queue, index )
            }
        }
        if ( queue.dialogs.isNotEmpty() ) {
            try {
                queue.dialogs[0].show( queue.fragmentManager, "chained dialog" )
            } catch ( e : IllegalStateException ) {
                // If show throws IllegalStateException, every queued dialog is dropped. Because
                // the timestamp is already saved, none are offered again for six hours.
                queue.dialogs.clear()
            }
        }
    }
}
