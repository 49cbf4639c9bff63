/*
 * After a successful pending dynamic-link lookup, stores the part of the link after its first '='
 * under REFER_EMAIL in the login activity's session preferences. A null result stores nothing.
 */
package app.auth.login

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.valrimex.job_preparation.screens.login.LoginActivity

class ReferEmailListener<TResult>(val loginActivity: LoginActivity) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        val data: PendingDynamicLinkData? = result as PendingDynamicLinkData?
        val deepLink: Uri?
        if (data != null) {
            deepLink = data.link
            val link = deepLink.toString()
            // Text ending in ?ref=abc gives abc; with no '=', indexOf returns -1 and the whole
            // link is kept.
            val referEmail = link.substring(link.indexOf("=")+1)
            loginActivity.defaultSharedPref.prefs.edit().putString("REFER_EMAIL", referEmail).apply()
        }
    }
}
