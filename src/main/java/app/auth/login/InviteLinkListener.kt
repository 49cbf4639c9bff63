/*
 * Handles a successful short-link task by casting the result to ShortDynamicLink, saving its link
 * string under INVITE_LINK in session preferences, and posting a true Event.
 */
package app.auth.login

import app.core.Event
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink

class InviteLinkListener<TResult>(val viewModel: LoginViewModel) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        val shortDynamicLink: ShortDynamicLink = result as ShortDynamicLink
        val shortLink = shortDynamicLink.shortLink
        val link = shortLink.toString()
        viewModel.defaultSharedPref.prefs.edit().putString("INVITE_LINK", link).apply()
        // Unlike the failure listener, this leaves loading unchanged.
        viewModel.inviteLinkResult.postValue(Event(true))
    }

}
