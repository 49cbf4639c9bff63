/*
 * Signs the owner's activity out of Google Sign-In after clearing the stored AUTH_TOKEN and
 * setting the user id to -1, then leaves the rest to ExamDetailsFinishListener.
 */
package app.examdetails

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

class SignOutAction(val owner: ExamEventHandler) : (Unit) -> Unit {
    // Rebuilds the default sign-in options, signs out and clears the stored tokens
    override fun invoke(unit: Unit) {
        val activity = owner.activity


        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()

        val client = GoogleSignIn.getClient(activity, options)

        activity.defaultSharedPref.prefs.edit().putString("AUTH_TOKEN", null).apply()
        activity.appSharedPref.setUserId(-1)


        // The local credentials are already cleared before this call, and the listener runs on the
        // main thread because it finishes the activity.
        client.signOut().addOnCompleteListener(TaskExecutors.MAIN_THREAD, ExamDetailsFinishListener<Void>(activity))
    }
}
