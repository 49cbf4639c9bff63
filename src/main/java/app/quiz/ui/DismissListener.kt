/*
 * Finishes the quiz activity held by an error observer when the message dialog is dismissed.
 */
package app.quiz.ui

import app.dialog.MessageDialog

class DismissListener(private val host: ErrorObserver<*>) : MessageDialog.OnDismissListener {

    override fun onDismiss() {
        host.quizActivity.finish()
    }
}
