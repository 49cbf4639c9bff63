/*
 * Buys an exam over the network. Only on success does it trigger quiz building and store the user
 * info that comes back.
 */
package app.archive

import androidx.lifecycle.viewModelScope
import app.core.Event
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Exam
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

fun ArchiveViewModel.purchaseExam(exam: Exam) {
    // The form body has a single field; exam id 42, for example, is sent as exam=42.
    val body = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("exam", exam.id.toString())
        .build()
    viewModelScope.launch {
        val result = examRepository.purchaseExam(
            exam,
            body
        )
        // On a non-success result nothing is posted, so no quiz is built.
        if (result is Resource.Success) {
            mutableSelectedExam.setValue(
                Event(
                    exam to "BUILD_QUIZ"
                )
            )
            // This runs after the event is posted. The !! throws if a successful result carries no
            // data.
            profileRepository.localSource.saveUserInfo(result.data!!)
        }
    }
}
