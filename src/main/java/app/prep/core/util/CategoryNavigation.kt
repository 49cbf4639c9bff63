package app.prep.core.util

import android.content.Context
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.model.pojo.Category

/**
 * The study category list (study, mock test or challenge, by the stored category type), from the
 * top level when no category is given.
 */
fun Context.startCategoryListActivity(category: Category?) {
    val intent = CoroutineUtils.screen(this, CoroutineUtils.CATEGORY_LIST_STUDY_ACTIVITY)
    // Extras are added only for a non-null category. The keys match those set by
    // CoroutineUtils.categoryExtras.
    category?.let { intent.putExtra("_category_id_", it.id).putExtra("_title_", it.title) }
    startActivity(intent)
}

fun Context.startCategoryListPracticeActivity() {
    startActivity(CoroutineUtils.screen(this, CoroutineUtils.CATEGORY_LIST_PRACTICE_ACTIVITY))
}
