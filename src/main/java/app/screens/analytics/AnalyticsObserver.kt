/*
 * Pushes each non-empty analytics list into AnalyticsActivity: it hides the empty-state view,
 * shows the list containers, hands the data to the activity's adapter and refreshes it.
 */
package app.screens.analytics

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Analytics
import com.valrimex.job_preparation.screens.analytics.AnalyticsActivity

class AnalyticsObserver<T>(private val activity: AnalyticsActivity) : Observer<T> {
    override fun onChanged(data: T) {
        (data as List<Analytics>).takeIf { it.isNotEmpty() }?.apply {
            activity.apply {
                noContent.visibility = View.GONE

                recyclerViewLayout.visibility= View.VISIBLE
                list.visibility = View.VISIBLE

                adapter.apply {
                    categories = data
                    notifyDataSetChanged()

                    // Animate the list only the first time it gets content
                    if (!isAnimated){
                        list.animation = AnimationUtils.loadAnimation(activity, R.anim.left_animation)
                        isAnimated = true
                    }
                }
            }

        }

    }

}
