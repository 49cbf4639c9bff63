/*
 * On an invite-link task failure, posts a false Event to inviteLinkResult and turns the view
 * model's loading flag off.
 */
package app.auth.login

import app.core.Event
import com.google.android.gms.tasks.OnFailureListener

class InviteLinkFailureListener(val viewModel: LoginViewModel) : OnFailureListener {
    override fun onFailure(exception: java.lang.Exception) {
        viewModel.inviteLinkResult.postValue(Event(false))
        viewModel.loading.value = false
    }
}
