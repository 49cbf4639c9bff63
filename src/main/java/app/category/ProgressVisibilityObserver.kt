/*
 * Makes the activity's progress bar VISIBLE only when true arrives. False or null makes it
 * INVISIBLE, so it keeps its layout space, unlike the GONE used by the bookmark observers. A
 * non-Boolean value throws ClassCastException at the cast.
 */
package app.category

import android.view.View
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.category.CategoryListPracticeActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

internal class ProgressVisibilityObserver<T>(private val categoryListActivity: CategoryListPracticeActivity) : Observer<T> {
    override fun onChanged(t: T) {
        if ((t as Boolean?) == true) {
            val progressBar =
                categoryListActivity.findViewById<MaterialProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
        } else {
            val progressBar =
                categoryListActivity.findViewById<MaterialProgressBar>(R.id.progressBar)
            progressBar.visibility = View.INVISIBLE
        }
    }
}
