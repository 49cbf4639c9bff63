/*
 * On each tap, posts a new Event to the shared view model's resultEvent so that its observer can
 * react.
 */
package app.user.results

import android.view.View
import app.core.Event
import com.valrimex.job_preparation.screens.user.UserFragment

internal class SignInClickListener(private val fragment: UserFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.sharedViewModel.resultEvent.value = Event(Unit)
    }
}
