/*
 * Signs the user out when invoked: it clears the stored auth token and user id, then signs out of
 * Google Sign-In and finishes through SignOutCompleteListener.
 */
package app.routine.ui

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valrimex.job_preparation.screens.global_routine.GlobalRoutineFragment

internal class SignOutHandler(private val fragment: GlobalRoutineFragment) :
    Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val mGoogleSignInClient = GoogleSignIn.getClient(fragment.requireActivity(), gso)
        // Clear the stored session before signing out of Google
        fragment.defaultSharedPref.saveValue("AUTH_TOKEN", null)
        fragment.appSharedPref.setUserId(-1)
        // The cleanup in SignOutCompleteListener runs only after this asynchronous sign-out
        // completes.
        mGoogleSignInClient.signOut().addOnCompleteListener(
            SignOutCompleteListener(fragment)
        )
    }
}
