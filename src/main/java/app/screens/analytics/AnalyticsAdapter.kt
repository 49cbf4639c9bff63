/*
 * Feeds a list of Analytics rows to a RecyclerView, one AnalyticsCategoryView per row, and relays
 * that view's clicks to an optional CategoryListener. Each created view gets this adapter as its
 * listener, so taps flow from the view to the adapter to categoryListener. The owner must set
 * layoutInflater before the first row is created, and must call a notify method after replacing
 * categories.
 */
package app.screens.analytics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.pojo.Analytics
import com.valrimex.job_preparation.view.AnalyticsCategoryView

class AnalyticsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AnalyticsCategoryView.Listener {

    /**
     * Must be assigned before onCreateViewHolder runs, or the lateinit access throws.
     */
    lateinit var layoutInflater: LayoutInflater
    var categoryListener: CategoryListener? = null
    var categories: List<Analytics> = arrayListOf()
    /** Whether the list has played its entry animation. */
    var isAnimated: Boolean = false

    /**
     * An improve tap is reported as onCategoryOpened, while an open tap below is reported as
     * onCategoryClicked.
     */
    override fun onImproveClicked(category: Analytics) {
        categoryListener?.onCategoryOpened(category)
    }

    override fun onCategoryOpened(category: Analytics) {
        categoryListener?.onCategoryClicked(category)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).view.setCategory(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_analytics_category, parent, false)
            .findViewById<AnalyticsCategoryView>(R.id.analyticsCategoryView)
        view.setListener(this)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(analyticsCategoryItemViewMvc: AnalyticsCategoryView) : RecyclerView.ViewHolder(analyticsCategoryItemViewMvc.rootView) {
        val view = analyticsCategoryItemViewMvc
    }

    interface CategoryListener {
        fun onCategoryOpened(category: Analytics)
        fun onCategoryClicked(category: Analytics)
    }
}
