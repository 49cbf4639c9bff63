/*
 * Shows a message as a long Snackbar on the activity's root_layout. That view must exist and be a
 * CoordinatorLayout for the typed lookup to succeed.
 */
package app.programdetails

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.valrimex.job_preparation.screens.programdetails.ProgramDetailsActivity
import com.hello_bcs.live_exam.R

class SnackbarAction(private val activity: ProgramDetailsActivity) : (String) -> Unit {

    override fun invoke(message: String) {
        val coordinatorLayout: CoordinatorLayout = activity.findViewById(R.id.root_layout)
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }
}
