/*
 * Handles a failed or empty bookmark load. It hides the progress bar, then shows a "No questions
 * found!" dialog. Dismissing that dialog finishes the activity through BookmarkDismissListener, so
 * the user never stays on an empty bookmark list.
 */
package app.bookmark

import android.view.View
import androidx.lifecycle.Observer
import app.dialog.MessageDialog
import app.model.Resource
import com.hello_bcs.live_exam.R
import com.valrimex.job_preparation.screens.bookmark.BookmarkActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class BookmarkEmptyObserver<T>(private val bookmarkActivity: BookmarkActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // The cast fails with ClassCastException if anything other than a Resource.Error or null is
        // emitted.
        val error = t as Resource.Error?
        val progressBar = bookmarkActivity.findViewById<MaterialProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE
        val dialog = MessageDialog("No questions found!")
        dialog.listener = BookmarkDismissListener(bookmarkActivity)
        dialog.show(bookmarkActivity.supportFragmentManager, "")
    }
}
