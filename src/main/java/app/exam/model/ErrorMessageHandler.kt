/*
 * Works as a plain function that clears the refreshing state of the activity's refreshLayout and
 * then shows the given error as a toast.
 */
package app.exam.model

import app.ui.showToast
import com.valrimex.job_preparation.screens.main.MainActivity

class ErrorMessageHandler( private val activity: MainActivity ) : ( String ) -> Unit {
    override fun invoke( message : String ) {
        activity.refreshLayout.isRefreshing = false
        showToast( activity, message )
    }
}
