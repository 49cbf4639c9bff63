/*
 * Shows categories in a RecyclerView, with each row a CategoryView whose clicks return to this
 * adapter and are forwarded to listener. layoutInflater must be set before the first row is
 * created.
 */
package app.category

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.view.CategoryView

class CategoryAdapter(activity: Activity) : RecyclerView.Adapter<ViewHolder>(),
    CategoryView.Listener {
    lateinit var layoutInflater: LayoutInflater
    private var categories: List<Category> = emptyList()
    var listener: OnCategorySelectedListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_category, parent, false)
        val categoryView = view.findViewById<CategoryView>(R.id.categoryView)
        categoryView.listener = this
        return CategoryViewHolder(categoryView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as CategoryViewHolder).categoryItemViewMvc
            .setCategory(categories[position])
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Clicks are silently dropped while no listener is set.
     */
    override fun onCategoryClicked(category: Category) {
        if (listener != null) {
            listener!!.onCategorySelected(category)
        }
    }

    interface OnCategorySelectedListener {
        fun onCategorySelected(category: Category)
    }

    private class CategoryViewHolder(val categoryItemViewMvc: CategoryView) :
        ViewHolder(categoryItemViewMvc.rootView)

    /**
     * Only replaces the list without notifying, so callers must redraw afterwards, as
     * CategoryListObserver does with notifyDataSetChanged.
     */
    fun setCategories(categories: List<Category>) {
        this.categories = categories
    }
}
