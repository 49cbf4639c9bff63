/*
 * Puts each new category list into the activity's adapter and refreshes it; while needsReload is
 * false it also animates the list and sends the list to the view model for a local update.
 */
package app.study.category

import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer
import com.valrimex.job_preparation.screens.study_category.CategoryListStudyActivity
import android.view.animation.AnimationUtils

/**
 * this class repesent category observer to connct category between obsers and
 * View model
 */
class CategoryListObserver(val activity: CategoryListStudyActivity): Observer<List<StudyCategoryContainer>> {
    override fun onChanged(t: List<StudyCategoryContainer>) {

        activity.adapter.categories = t
        activity.adapter.notifyDataSetChanged()
        if (!activity.needsReload) {
            val animation = AnimationUtils.loadAnimation(activity, R.anim.left_animation)
            activity.list.setAnimation(animation)
            activity.viewModel.updateValues(t)
            // Flipping needsReload to true keeps later lists from animating and updating again.
            activity.needsReload = !activity.needsReload
        }
    }
}
