/*
 * Shows one program's exam result and acts on it. The screen reads the result through the
 * read-only LiveData fields, whose mutable twins this class or the screen writes. Button handlers
 * share the result as text, open the answer sheet, save the selected exam into preferences, or
 * throttle clicks. updateStatus writes status changes through the repository and posts isDone only
 * after the write finishes.
 */
package app.resultdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.ResultDetailsRepo
import app.data.repository.markSubmitted
import app.data.repository.updateExamResult
import app.data.repository.updateExamState
import app.prefs.AppPreferences
import app.ui.CoroutineUtils
import app.ui.TimingConstants
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import kotlinx.coroutines.launch

class ResultDetailsViewModel(
    val appContext: Context,
    val resultDetailsRepo: ResultDetailsRepo,
    val appSharedPref: AppPreferences
) : ViewModel() {

    /**
     * Read only by onViewExam; while it stays null, that handler does nothing.
     */
    var selectedProgram: ProgramResultExtension? = null
    val title: MutableLiveData<String> = MutableLiveData()
    val titleLiveData: LiveData<String> = title
    val program: MutableLiveData<ProgramResultExtension> = MutableLiveData()
    val programLiveData: LiveData<ProgramResultExtension> = program
    /**
     * Unlike its neighbours, hint has no read-only counterpart.
     */
    val hint: MutableLiveData<String> = MutableLiveData()
    @JvmField
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val subtitleLiveData: LiveData<String> = subtitle
    @JvmField
    val date: MutableLiveData<String> = MutableLiveData()
    val dateLiveData: LiveData<String> = date
    @JvmField
    val instructions: MutableLiveData<String> = MutableLiveData()
    val instructionsLiveData: LiveData<String> = instructions
    @JvmField
    val duration: MutableLiveData<String> = MutableLiveData()
    val durationLiveData: LiveData<String> = duration
    @JvmField
    val score: MutableLiveData<String> = MutableLiveData()
    val scoreLiveData: LiveData<String> = score
    @JvmField
    val percentage: MutableLiveData<String> = MutableLiveData()
    val percentageLiveData: LiveData<String> = percentage
    val status: MutableLiveData<String> = MutableLiveData()
    val statusLiveData: LiveData<String> = status
    @JvmField
    val isSubmitted: MutableLiveData<Boolean> = MutableLiveData()
    val isSubmittedLiveData: LiveData<Boolean> = isSubmitted
    val rightAnswers: MutableLiveData<Float> = MutableLiveData()
    val rightAnswersLiveData: LiveData<Float> = rightAnswers
    val wrongAnswers: MutableLiveData<Float> = MutableLiveData()
    val wrongAnswersLiveData: LiveData<Float> = wrongAnswers
    val skippedAnswers: MutableLiveData<Float> = MutableLiveData()
    val skippedAnswersLiveData: LiveData<Float> = skippedAnswers
    val attempts: MutableLiveData<Int> = MutableLiveData()
    val attemptsLiveData: LiveData<Int> = attempts
    @JvmField
    val correct: MutableLiveData<Int> = MutableLiveData()
    val correctLiveData: LiveData<Int> = correct
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoadingLiveData: LiveData<Boolean> = isLoading
    val isExamSaved: MutableLiveData<Boolean> = MutableLiveData()
    val isExamSavedLiveData: LiveData<Boolean> = isExamSaved
    val isDone: MutableLiveData<Boolean> = MutableLiveData()
    val isDoneLiveData: LiveData<Boolean> = isDone

    /** Posted by the toggle button; the screen shows or hides the result sections. */
    @JvmField
    val toggleClicked: MutableLiveData<Boolean> = MutableLiveData()

    /** Review: the answer sheet of the quiz whose id and type are stored. */
    fun onReviewClick(view: View) {
        // The host of the clicked view must be an Activity, or the cast throws ClassCastException.
        CoroutineUtils.openAnswerSheet(view.context as Activity)
    }

    /** Share: the result as text through the system chooser. */
    fun onShareClick(view: View) {
        // listOfNotNull drops every unset field, so the shared text holds only the lines that have
        // values. The instructions value is prefixed with "Marks: ".
        val text = listOfNotNull(title.value, instructions.value?.let { "Marks: $it" }, subtitle.value, date.value)
            .joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title leaves the heading to the system chooser.
        view.context.startActivity(Intent.createChooser(send, null))
    }

    /**
     * Float division, scaling and then toInt, which truncates toward zero. For example, 18 of 25
     * gives 0.72, then 72.0, then 72, and 2 of 3 gives 66. A null point gives 0. A fractional of 0
     * gives Infinity, which toInt clamps to Int.MAX_VALUE, or NaN when point is 0, which becomes
     * 0.
     */
    fun calculatePercentage(point: Float?, fractional: Int): Int {
        return (point?.div(fractional)?.times(100))?.toInt() ?: 0
    }

    fun updateStatus(id: Int, status: Int) {
        when (status) {
            // Status 2 writes the whole current program result rather than the raw status, so
            // program must hold a value first.
            2 -> {
                viewModelScope.launch {
                    resultDetailsRepo.updateExamResult(program.value!!)
                    // viewModelScope runs on the main thread, so isDone is set directly, after the
                    // suspend write returns.
                    isDone.value = true
                }
            }
            8 -> {
                // isSubmitted is set at once, before the repository write has run.
                isSubmitted.value = true
                viewModelScope.launch {
                    resultDetailsRepo.markSubmitted(id)
                    isDone.value = true
                }
            }
            else -> {
                isSubmitted.value = false
                viewModelScope.launch {
                    // Every other status value is passed through unchanged as the new state for
                    // id.
                    resultDetailsRepo.updateExamState(id, status)
                    isDone.value = true
                }
            }
        }
    }

    fun onViewExam(view: View) {
        // Writes the exam title and id into preferences before isExamSaved fires, so whatever
        // observes that flag can read them.
        selectedProgram?.let {
            appSharedPref.apply {
                title = it.exam?.title
                quizId = it.exam.id
            }
            isExamSaved.value = true
        }
    }

    /**
     * Throttling works off a single static timestamp, so clicks on any view using it share one
     * window.
     */
    fun onDebouncedClick(v: View) {
        // Ignore clicks that come within one second of the last accepted one
        if (SystemClock.elapsedRealtime() - TimingConstants.lastClickTime < 1000) return
        // For example, with the last accepted click at 5000 ms, a click at 5600 is dropped and one
        // at 6000 is accepted and becomes the new mark.
        TimingConstants.lastClickTime = SystemClock.elapsedRealtime()
        isLoading.value = true
    }
}
