/*
 * For each non-null question list, builds a new StudyQuestionContainer on the activity's adapter
 * and redraws every row. The progress bar is hidden even when the value is null. The adapter must
 * already exist on the activity, or the !! throws NullPointerException.
 */
package app.bookmark

import android.view.View
import androidx.lifecycle.Observer
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.data.model.data_structure.StudyQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.screens.bookmark.BookmarkActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

internal class BookmarkListObserver<T>(private val bookmarkActivity: BookmarkActivity) : Observer<T?> {
    override fun onChanged(t: T?) {
        (t as List<Question>?)?.let {
            bookmarkActivity.bookmarkQuestionAdapter!!.studyQuestionContainer = StudyQuestionContainer(it)
            bookmarkActivity.bookmarkQuestionAdapter!!.notifyDataSetChanged()
        }
        val progressBar = bookmarkActivity.findViewById<MaterialProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE
    }
}
