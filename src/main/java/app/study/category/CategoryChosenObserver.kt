/*
 * Reacts to a chosen category by handing it to CoroutineUtils.returnCategory with the activity,
 * then closing the activity.
 */
package app.study.category

import androidx.lifecycle.Observer
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.screens.study_category.CategoryListStudyActivity

/**
 * this class represent the category chosen observer
 */
class CategoryChosenObserver(val activity: CategoryListStudyActivity): Observer<Category> {
    override fun onChanged(t: Category) {
        CoroutineUtils.returnCategory(activity, t)
        // Finishes only after the category has been handed back.
        activity.finish()
    }
}
