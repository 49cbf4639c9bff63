/*
 * Wraps each incoming message string in an Event and posts it to the fragment view model's
 * errorMessage.
 */
package app.exam.viewmodel

import app.core.Event
import com.valrimex.job_preparation.screens.exam.ExamFragment

class ExamMessageHandler(val fragment: ExamFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        val viewModel = fragment.viewModel
        viewModel.errorMessage.postValue(Event(message))
    }
}
