/*
 * Finishes the observer's activity when the message dialog is dismissed.
 */
package app.study

import app.dialog.MessageDialog

class NoQuestionsDismissListener(val owner: NoQuestionsObserver): MessageDialog.OnDismissListener {
    override fun onDismiss() {
        owner.activity.finish()
    }
}
