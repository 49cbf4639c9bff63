/*
 * Turns a failed quiz result into one of three screen actions: a message dialog for quiz type 2, a
 * network error dialog for codes other than 403, or a sign-out for 403. Both dialogs get listeners
 * built around this observer, and those listeners finish the activity through its quizActivity
 * property. The sign-out path clears the stored token, resets the user id to -1 and leaves the
 * rest to SignOutListener.
 */
package app.quiz.ui

import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.model.Resource
import app.dialog.MessageDialog
import app.dialog.NetworkErrorDialog
import app.ui.TimingConstants
import app.data.prefs.ActivityServiceLocator
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.MyApplication
import com.valrimex.job_preparation.screens.quiz.QuizActivity
import java.net.HttpURLConnection

/**
 * Expects Resource.Error values; quiz type 2 gets a fixed message, 403 signs the user out, other
 * codes show a throttled network error dialog.
 */
class ErrorObserver<T>(val quizActivity: QuizActivity): Observer<T> {

    override fun onChanged(o: T) {
        // Any posted value that is not a Resource.Error throws ClassCastException here. Quiz type
        // is checked before the code, so type 2 shows the message dialog even for a 403.
        val code = (o as Resource.Error).code
        if(quizActivity.quizType==2){
            // Hides the submit button, since there are no questions to submit.
            quizActivity.findViewById<LinearLayout>(R.id.btnSubmit).visibility = View.INVISIBLE
            val messageDialog = MessageDialog("No questions found for this practice!")
            messageDialog.listener = DismissListener(this)
            messageDialog.show(quizActivity.supportFragmentManager, "")
        } else if(code != HttpURLConnection.HTTP_FORBIDDEN) {
            // Errors arriving within two seconds of the last one shown are ignored
            if (SystemClock.elapsedRealtime() - TimingConstants.lastClickTime < 2000) {
                return
            }
            // The timestamp lives in the shared TimingConstants, so it also throttles other code
            // that reads lastClickTime. For example, errors at 0 ms and 1500 ms show one dialog,
            // and a third at 2100 ms shows another.
            TimingConstants.lastClickTime = SystemClock.elapsedRealtime()
            val dialog = NetworkErrorDialog()
            dialog.show(quizActivity.supportFragmentManager, "NETWORK_ERROR")
            // The failure listener is attached after show(), and its callback finishes the
            // activity.
            dialog.setFailureListener(ErrorDialogListener(this))
        } else {
            val googleSignInOptions: GoogleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            val signInClient =
                GoogleSignIn.getClient(quizActivity, googleSignInOptions)

            // The auth token is removed before the sign-out call, not after it completes.
            quizActivity.defaultSharedPref.remove("AUTH_TOKEN")

            // Builds the activity's service locator from the application's root if it has none
            // yet, so the user id reset below has a target.
            if (quizActivity.mCompositionRoot == null) {
                val application = quizActivity.application as MyApplication
                quizActivity.mCompositionRoot = ActivityServiceLocator(application.mCompositionRoot, quizActivity)
            }
            quizActivity.mCompositionRoot!!.sharedResources.setUserId(-1)

            // Sign-out runs asynchronously, and SignOutListener finishes the activity once the
            // task completes.
            signInClient.signOut().addOnCompleteListener(SignOutListener(quizActivity))
        }
    }
}
