/*
 * Signs the user out by first clearing the stored auth token and user id. It then signs the Google
 * client out and passes completion to SignOutListener.
 */
package app.programdetails

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity

class SignOutAction(private val activity: ProgramDetailsActivity) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // The client is built with the default sign-in options, so the sign-out targets that same
        // default configuration.
        val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .build()
        val googleSignInClient =
            GoogleSignIn.getClient(
                activity,
                signInOptions
            )
        // Local credentials are removed before the Google task runs, so they are gone whatever
        // that task's outcome.
        activity.sessionPrefs.prefs.edit().remove("AUTH_TOKEN").apply()
        // -1 marks that no user id is held.
        activity.appPrefs.setUserId(-1)

        googleSignInClient.signOut().addOnCompleteListener(SignOutListener(activity))
    }
}
