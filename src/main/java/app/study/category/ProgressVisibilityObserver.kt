/*
 * Maps a Boolean to the visibility of the activity's progress bar, looked up by id on each call.
 */
package app.study.category

import android.view.View
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.study_category.CategoryListStudyActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * this class shows or hides the progress bar
 */
class ProgressVisibilityObserver(val activity: CategoryListStudyActivity): (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        if (t)
        // INVISIBLE rather than GONE keeps the bar's layout space while hidden.
        activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        else activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }
}
