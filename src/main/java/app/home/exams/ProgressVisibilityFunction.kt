/*
 * Shows the fragment's progress bar for true and hides it with GONE, so it takes no layout space,
 * for false. It needs the fragment's view to exist.
 */
package app.home.exams

import android.view.View
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.home.HomeFragment
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

internal class ProgressVisibilityFunction(private val fragment: HomeFragment) :
    Function1<Boolean,Unit> {
    override operator fun invoke(isVisible: Boolean) {
        if (isVisible) {
            fragment.requireView().findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }
}
