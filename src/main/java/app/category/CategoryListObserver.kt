/*
 * Puts each emitted category list into the activity's adapter, redraws it and attaches the
 * left_animation slide to the list view. A null or non-list value fails the unchecked cast.
 * adapter and list must already be set on the activity.
 */
package app.category

import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.screens.category.CategoryListPracticeActivity

internal class CategoryListObserver<T>(private val categoryListActivity: CategoryListPracticeActivity) :
    Observer<T> {
    override fun onChanged(t: T) {
        val categories = t as List<Category>
        categoryListActivity.adapter!!.setCategories(categories)
        categoryListActivity.adapter!!.notifyDataSetChanged()
        val animation =
            AnimationUtils.loadAnimation(categoryListActivity, R.anim.left_animation)
        categoryListActivity.list!!.setAnimation(animation)
    }
}
