package app.study.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer
import com.valrimex.job_preparation.view.StudyCategoryView
import java.util.ArrayList

/**
 * layoutInflater must be set before the first onCreateViewHolder, or the lateinit read throws.
 */
class CategoryAdapter() :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>(),StudyCategoryView.StudyCategoryClickListener {
        // init listener
    var listener: CategoryAdapter.CategoryClickListener? =null
    // init categories
    var categories: List<StudyCategoryContainer> = ArrayList()
    // init layout Inflater
        lateinit var layoutInflater:LayoutInflater
    override fun onCategoryClick(category: StudyCategoryContainer) {
        // Clicks are ignored while no listener is set.
        listener?.onCategoryClicked(category)
    }

    override fun getItemCount(): Int {
        return categories.size
    }
    /**
     * bind the category view holder
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // position indexes categories, so categories must not change without a notify call.
        holder.categoryItemViewMvc.setCategory(categories[position])
    }
    /**
     * create the category view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // The item layout must hold a StudyCategoryView with id categoryView; its root becomes the
        // holder's item view.
        val categoryView = layoutInflater.inflate(R.layout.item_study_category, parent, false).findViewById<StudyCategoryView>(R.id.categoryView)
        // One adapter listens to every row and forwards to listener.
        categoryView.setListener(this)
        return CategoryViewHolder(categoryView)
    }

    /**
     * this class contain category view holder
     */
    class CategoryViewHolder(val categoryItemViewMvc: StudyCategoryView) : RecyclerView.ViewHolder(categoryItemViewMvc.getRootView())

    /**
     * this a category click listner interface that is responsible for handle category click
     */
    interface CategoryClickListener {
        /**
         * this method responible for handling category click
         */
        fun onCategoryClicked(category: StudyCategoryContainer)
    }
}
