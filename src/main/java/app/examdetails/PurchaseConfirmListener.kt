/*
 * Buys an exam when its purchase dialog is confirmed. It sends the exam id as a multipart form
 * field through the exam repo, then routes the outcome into the ViewModel's event streams. On
 * success it emits a message and BUILD_QUIZ, which leads ExamEventHandler to build the quiz, and
 * it saves the returned data as user info.
 */
package app.examdetails

import androidx.lifecycle.viewModelScope
import app.core.Event
import app.dialog.ConfirmDialog
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.screens.exam_details.ExamDetailsActivity
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class PurchaseConfirmListener(
    private val activity: ExamDetailsActivity,
    private val exam: Exam
) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        val viewModel = activity.viewModel
        // The form carries a single field, exam, holding the id as text.
        val request = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("exam", "${exam.id}").build()
        viewModel.viewModelScope.launch {
            when (val result = viewModel.examRepo.purchaseExam(exam, request)) {
                is Resource.Success -> {
                    viewModel.messageData.value = Event("Exam Purchased.")
                    viewModel.dialogEventData.value = Event(Pair(exam, "BUILD_QUIZ"))
                    viewModel.profileRepo.localSource.saveUserInfo(result.data!!)
                }
                is Resource.Error -> {
                    // A 403 raises forbidden instead of a message; other errors show the exception
                    // text.
                    if (result.code != 403) {
                        viewModel.messageData.value = Event("${result.exception.message}")
                    }
                    else {
                        viewModel.forbiddenData.value = Event(Unit)
                    }
                }
                else -> {
                    // Any result that is neither Success nor Error is reported as a failed
                    // purchase.
                    viewModel.messageData.value = Event("Purchase Failed.")
                }
            }
        }
    }
}
