/*
 * Holds the exam details screen's state and turns repository results into LiveData events for the
 * UI. Each public LiveData exposes a mutable backing field. The backing fields are internal so
 * PurchaseConfirmListener and the fetchProgramsApiFromServer extension can emit into them. Work
 * runs in viewModelScope, and values are set on the main thread.
 */
package app.examdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event
import app.data.repository.LiveExamRepo
import app.data.repository.ProgramRepo
import app.data.repository.TagRepo
import app.model.Resource
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExamDetailsViewModel(
    internal val examRepo: LiveExamRepo,
    internal val profileRepo: TagRepo,
    internal val programRepo: ProgramRepo,
    val defaultSharedPref: SessionPreferences
) : ViewModel() {

    /**
     * Assigned by fetchExamInfo after a successful load; null until then.
     */
    var currentExam: Exam? = null

    private val programResultData = MutableLiveData<Event<ProgramResultExtension>>()
    val programResult: LiveData<Event<ProgramResultExtension>>
        get() = programResultData

    /** Tags of the alert messages (EXAM_NOT_START, NO_PARTICIPANTS, INSUFFICIENT_COINS, ...). */
    internal val statusMessageData = MutableLiveData<Event<String>>()
    val statusMessage: LiveData<Event<String>>
        get() = statusMessageData

    /**
     * An exam plus a step tag that selects a branch in ExamEventHandler.
     */
    internal val dialogEventData = MutableLiveData<Event<Pair<Exam,String>>>()
    val dialogEvent: LiveData<Event<Pair<Exam,String>>>
        get() = dialogEventData

    internal val messageData = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>>
        get() = messageData

    /**
     * Raised when a repository call fails with code 403, in place of a text message.
     */
    internal val forbiddenData = MutableLiveData<Event<Unit>>()
    val forbidden: LiveData<Event<Unit>>
        get() = forbiddenData

    /**
     * LIVE_QUIZ_ACTIVITY is emitted only after buildQuiz returns; showAnswersheet is passed
     * through unchanged.
     */
    fun buildLiveQuiz(exam: Exam, showAnswersheet:Int) {
        viewModelScope.launch {
            examRepo.localSource.buildQuiz(exam.id,showAnswersheet)
            dialogEventData.value = Event(exam to "LIVE_QUIZ_ACTIVITY")
        }
    }

    /**
     * Only strictly fewer coins block the purchase: 40 coins against cost 50 emits
     * INSUFFICIENT_COINS, while 50 against 50 opens the purchase dialog. A null profile emits
     * nothing.
     */
    fun fetchBillingProfile(exam: Exam?) {
        viewModelScope.launch {
            profileRepo.localSource.getBillingProfile()?.let {
                if (it.coins < exam!!.cost)
                    statusMessageData.value = Event("INSUFFICIENT_COINS")
                else
                    dialogEventData.value =  Event(exam to "EXAM_PURCHASE_DIALOG")
            }
        }
    }

    fun fetchExamInfo(){
        viewModelScope.launch {
            // The read runs on Dispatchers.IO. A non-Success result, or a Success with null data,
            // ends the coroutine through the elvis return.
            val program =
                when(val exam = withContext(Dispatchers.IO){ examRepo.localSource.getExamById() }){
                    is Resource.Success -> exam.data
                    else -> {
                        messageData.value = Event("Exam Fetch Failed")
                        null
                    }
                } ?: return@launch
            // postValue delivers on a later main-thread pass, so observers already find
            // currentExam assigned.
            programResultData.postValue(Event(program ))
            currentExam = program.exam
        }
    }
}
