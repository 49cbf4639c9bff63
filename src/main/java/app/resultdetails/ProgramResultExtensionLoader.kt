package app.resultdetails

import android.util.Log
import app.data.source.local.programResultExtensionCoroutine
import app.model.Result2
import com.hello_bcs.live_exam.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.toMillisFraction

/**
 * Loads one program's result with its exam statistics and fills the view model, finally posting
 * the whole program to programData.
 */
class ProgramResultExtensionLoader(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ResultDetailsViewModel,
    private val programId: Int
) : suspend CoroutineScope.() -> Unit {

    /** The form the merit list starts in the view model's scope; the continuation is unused. */
    constructor(viewModel: ResultDetailsViewModel, programId: Int, completion: Continuation<*>?) :
        this(viewModel.viewModelScope, viewModel, programId)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val repo = viewModel.resultDetailsRepo.localSource

        val resultProgramData =
            withContext(Dispatchers.IO) { programResultExtensionCoroutine(repo, programId) }

        if (resultProgramData is Result2.Success) {
            viewModel.selectedProgram = resultProgramData.data

            // Unlike the practice loader this returns early, so the non-null assertions on
            // selectedProgram below rely on this check.
            if (viewModel.selectedProgram == null) {
                viewModel.statusData.value="something went wrong"
                return
            }

            val given = viewModel.selectedProgram!!.exam.total_questions

            val correct = viewModel.selectedProgram!!.result?.statistics?.correct_answers ?: 0

            val incorrect = viewModel.selectedProgram!!.result?.statistics?.incorrect_answers ?: 0

            // Unanswered count, e.g. 100 questions with 60 correct and 25 incorrect gives 15; a
            // missing result counts every question as unanswered.
            val nAnswer = given - (correct + incorrect)

            viewModel.scoreValueData.value = correct.toFloat()

            viewModel.timeData.value = incorrect.toFloat()

            viewModel.ratingData.value = nAnswer.toFloat()

            val passmark = viewModel.selectedProgram!!.exam.statistics.cut_mark

            val totalparticipants =
                viewModel.selectedProgram!!.exam.statistics.passed_examinees

            val total = viewModel.selectedProgram!!.exam.statistics.total_examinees

            val ptitle = viewModel.selectedProgram!!.exam.title

            // The fields are reused across result types: cut mark goes to durationData, passed
            // examinees to percentageData and total examinees to scoreData.
            viewModel.durationData.value = passmark.toString()

            viewModel.percentageData.value = totalparticipants.toString()

            viewModel.scoreData.value = total.toString()

            viewModel.titleData.value = ptitle

            val uidata =
                if (viewModel.selectedProgram!!.result?.statistics?.marks == null) {
                    "0"
                } else viewModel.selectedProgram!!.result!!.statistics.marks.toString()

            viewModel.instructionsData.value = uidata

            val createdDateT = viewModel.selectedProgram!!.exam.modified_date

            // Expects fractional seconds and a numeric zone offset; the fraction is cut to its
            // milliseconds before parsing. A value that does not match throws, is logged, and
            // leaves hintData null.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())

            var dateText: String? = null

            try {
                inputFormat.parse(createdDateT.toMillisFraction())?.let {
                    val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    dateText = outputFormat.format(it)
                }
            } catch (e: Exception) {
                Log.e("DateUtil", "dateConversion: ", e)
            }

            viewModel.hintData.value = dateText

            val percentageui = viewModel.calculatePercentage(
                viewModel.selectedProgram!!.result?.statistics?.marks,
                viewModel.selectedProgram!!.exam.total_marks
            )

            val resultStatus = viewModel.selectedProgram!!.result?.statistics?.grade

            viewModel.subtitleData.value = viewModel.selectedProgram!!.result?.remarks

            // A missing result gives a null grade, which is not "pending", so it is banded by
            // percentage like a graded result.
            val rstatus = resultStatus != "pending"

            if (rstatus) {
                if (percentageui in 80..100) {
                    viewModel.correctData.value = 1
                    viewModel.attemptsData.value = 1
                } else if (percentageui in 60..79) {
                    viewModel.correctData.value = 2

                    viewModel.attemptsData.value = 1
                } else if (percentageui in 50..59) {
                    viewModel.correctData.value = 3

                    viewModel.attemptsData.value = 1
                } else if (percentageui in 40..49) {
                    viewModel.correctData.value = 4
                    viewModel.attemptsData.value =2
                } else {
                    viewModel.correctData.value = 4
                    viewModel.attemptsData.value =2
                }
            } else {
                viewModel.correctData.value =4

                viewModel.attemptsData.value =2
            }

            // Any other grade leaves the position text unchanged
            when (viewModel.selectedProgram!!.result?.statistics?.grade) {
                "fail" -> {
                    // The position string takes the pass or fail label first and the position
                    // second; pending fills both slots with "?".
                    viewModel.dateData.value =
                        viewModel.appContext.getString(R.string.resultPosition).format(

                            viewModel.appContext.getString(R.string.failed),
                            viewModel.selectedProgram!!.result!!.statistics.position.toString(),

                            )
                }

                "pending" -> {
                    viewModel.dateData.value =
                        viewModel.appContext.getString(R.string.resultPosition).format("?", "?")
                }

                "pass" -> {
                    viewModel.dateData.value =
                        viewModel.appContext.getString(R.string.resultPosition).format(
                            viewModel.appContext.getString(R.string.passed),
                            viewModel.selectedProgram!!.result!!.statistics.position.toString()
                        )
                }
            }

            // postValue is used here while the fields above are set with value, so this update may
            // reach observers after them.
            viewModel.programData.postValue(viewModel.selectedProgram)

        } else {
            viewModel.statusData.value =(resultProgramData as Result2.Error).exception.message
        }
    }
}
