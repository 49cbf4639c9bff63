/*
 * Signs the user out. It clears the stored auth token and sets the user id to -1 locally, then
 * starts Google sign-out with the default options. SignOutCompleteListener finishes the sequence
 * when that task completes.
 */
package app.home.exams

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.valrimex.job_preparation.screens.home.HomeFragment

class SignOutFunction(private val fragment: HomeFragment) : Function1<Unit,Unit> {
    override fun invoke(unit: Unit) {
        val options = GoogleSignInOptions.DEFAULT_SIGN_IN
        val gso = GoogleSignInOptions.Builder(options)
        val googleSignInClient = GoogleSignIn.getClient(fragment.requireActivity(), gso.build())
        fragment.defaultSharedPref.prefs.edit().putString("AUTH_TOKEN", null).apply()
        // -1 is written as the user id on sign-out.
        fragment.appSharedPref.setUserId(-1)
        googleSignInClient.signOut().addOnCompleteListener(SignOutCompleteListener(fragment))
    }
}
