/*
 * Closes the bookmark screen when the message dialog is dismissed.
 */
package app.bookmark

import app.dialog.MessageDialog
import com.valrimex.job_preparation.screens.bookmark.BookmarkActivity

internal class BookmarkDismissListener(private val bookmarkActivity: BookmarkActivity) :
    MessageDialog.OnDismissListener {
    override fun onDismiss() {
        bookmarkActivity.finish()
    }
}
