/*
 * Toggles the fragment's progress bar from a loading flag: true makes it visible, and false sets
 * GONE so it takes no layout space.
 */
package app.routine.ui

import android.view.View
import com.valrimex.job_preparation.screens.global_routine.GlobalRoutineFragment

internal class LoadingIndicatorHandler(private val fragment: GlobalRoutineFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            fragment.progressBar.visibility = View.VISIBLE
        } else {
            fragment.progressBar.visibility = View.GONE
        }
    }
}
