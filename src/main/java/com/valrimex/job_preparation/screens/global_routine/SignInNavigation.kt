package com.valrimex.job_preparation.screens.global_routine

import androidx.fragment.app.Fragment
import app.ui.CoroutineUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Ends the session from a fragment: Google signs out, then the app side of the sign-out runs and
 * the sign-in screen opens.
 */
fun Fragment.navigateToSignIn() {
    // Read now, since requireContext throws once the fragment is detached and the listener may
    // fire later.
    val context = requireContext().applicationContext
    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
    // Fires on failure too, so the app side still signs out.
    GoogleSignIn.getClient(context, options).signOut()
        .addOnCompleteListener { CoroutineUtils.signOut(context) }
}
