/*
 * Finishes the quiz activity held by an error observer when the error dialog reports a failure;
 * the message is ignored.
 */
package app.quiz.ui

import app.dialog.BaseDialogFragment

class ErrorDialogListener(private val host: ErrorObserver<*>) : BaseDialogFragment.FailureListener {

    override fun onFailure(message: String?) {
        host.quizActivity.finish()
    }
}
