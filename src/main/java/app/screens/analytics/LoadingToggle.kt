/*
 * Shows the activity's progress bar for true and hides it for false, usable wherever a (Boolean)
 * -> Unit callback is taken.
 */
package app.screens.analytics

import android.view.View
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.analytics.AnalyticsActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class LoadingToggle(private val activity: AnalyticsActivity) : Function1<Boolean, Unit> {

    override fun invoke(loading: Boolean) {
        // Hiding uses INVISIBLE, which unlike GONE keeps the bar's space in the layout.
        if (loading) activity.findViewById<MaterialProgressBar>(R.id.progressBar)
            .visibility = View.VISIBLE
        else activity.findViewById<MaterialProgressBar>(R.id.progressBar).visibility =
            View.INVISIBLE

    }
}
