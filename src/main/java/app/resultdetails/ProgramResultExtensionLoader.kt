/*
 * Fetches one program's result by programId from the local source on the IO dispatcher and spreads
 * it over the ResultDetailsViewModel's fields, reusing some of them for exam statistics, the
 * modified date and the position text. The program is kept in selectedProgram, which every later
 * step reads back, and it is posted to program last. Because the class is a suspend CoroutineScope
 * receiver function, an instance can be passed straight to a coroutine builder such as launch. A
 * null payload sets status and returns, while an Error only sets status.
 */
package app.resultdetails

import android.util.Log
import app.data.source.local.programResultExtensionCoroutine
import app.model.Resource
import com.hello_bcs.live_exam.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.toMillisFraction

/**
 * Loads one program's result with its exam statistics and fills the view model, finally posting
 * the whole program to program.
 */
class ProgramResultExtensionLoader(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ResultDetailsViewModel,
    private val programId: Int
) : suspend CoroutineScope.() -> Unit {

    /** The form the merit list starts in the view model's scope. */
    constructor(viewModel: ResultDetailsViewModel, programId: Int) :
        this(viewModel.viewModelScope, viewModel, programId)

    /**
     * The receiver scope is ignored; running the instance as a coroutine block just calls load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val repo = viewModel.resultDetailsRepo.localSource

        val resultProgramData =
            withContext(Dispatchers.IO) { programResultExtensionCoroutine(repo, programId) }

        if (resultProgramData is Resource.Success) {
            // Stored before the null check, so a null result also clears selectedProgram; every !!
            // read below depends on that check.
            viewModel.selectedProgram = resultProgramData.data

            if (viewModel.selectedProgram == null) {
                viewModel.status.value="something went wrong"
                return
            }

            val totalQuestions = viewModel.selectedProgram!!.exam.total_questions

            val correct = viewModel.selectedProgram!!.result?.statistics?.correct_answers ?: 0

            val incorrect = viewModel.selectedProgram!!.result?.statistics?.incorrect_answers ?: 0

            // Example: 100 questions with 60 correct and 25 incorrect gives 15; a missing result
            // makes both counts 0, so every question counts as skipped.
            val unanswered = totalQuestions - (correct + incorrect)

            viewModel.rightAnswers.value = correct.toFloat()

            viewModel.wrongAnswers.value = incorrect.toFloat()

            viewModel.skippedAnswers.value = unanswered.toFloat()

            val cutMark = viewModel.selectedProgram!!.exam.statistics.cut_mark

            val passedExaminees =
                viewModel.selectedProgram!!.exam.statistics.passed_examinees

            val totalExaminees = viewModel.selectedProgram!!.exam.statistics.total_examinees

            val examTitle = viewModel.selectedProgram!!.exam.title

            // The fields are reused across result types: cut mark goes to duration, passed
            // examinees to percentage and total examinees to score.
            viewModel.duration.value = cutMark.toString()

            viewModel.percentage.value = passedExaminees.toString()

            viewModel.score.value = totalExaminees.toString()

            viewModel.title.value = examTitle

            // The result!! is reached only when marks is non-null, which means result and
            // statistics are present.
            val marks =
                if (viewModel.selectedProgram!!.result?.statistics?.marks == null) {
                    "0"
                } else viewModel.selectedProgram!!.result!!.statistics.marks.toString()

            viewModel.instructions.value = marks

            val modifiedDate = viewModel.selectedProgram!!.exam.modified_date

            // Expects fractional seconds and a numeric zone offset; the fraction is cut to its
            // milliseconds before parsing. A value that does not match throws, is logged, and
            // leaves hint null.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.getDefault())

            // Declared outside the try so the lambda can assign it; a null return from parse also
            // leaves it null.
            var dateText: String? = null

            try {
                inputFormat.parse(modifiedDate.toMillisFraction())?.let {
                    val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    dateText = outputFormat.format(it)
                }
            } catch (e: Exception) {
                Log.e("DateUtil", "dateConversion: ", e)
            }

            viewModel.hint.value = dateText

            // Marks may be null here when result or its statistics are missing, and total_marks
            // comes from the exam rather than the result.
            val percentage = viewModel.calculatePercentage(
                viewModel.selectedProgram!!.result?.statistics?.marks,
                viewModel.selectedProgram!!.exam.total_marks
            )

            val grade = viewModel.selectedProgram!!.result?.statistics?.grade

            viewModel.subtitle.value = viewModel.selectedProgram!!.result?.remarks

            // A null grade, as when result is missing, is not "pending", so the percentage picks
            // the band exactly as in PracticeExamResultLoader; a pending grade always gives 4 and
            // 2.
            val isGraded = grade != "pending"

            if (isGraded) {
                if (percentage in 80..100) {
                    viewModel.correct.value = 1
                    viewModel.attempts.value = 1
                } else if (percentage in 60..79) {
                    viewModel.correct.value = 2

                    viewModel.attempts.value = 1
                } else if (percentage in 50..59) {
                    viewModel.correct.value = 3

                    viewModel.attempts.value = 1
                } else if (percentage in 40..49) {
                    viewModel.correct.value = 4
                    viewModel.attempts.value =2
                } else {
                    viewModel.correct.value = 4
                    viewModel.attempts.value =2
                }
            } else {
                viewModel.correct.value =4

                viewModel.attempts.value =2
            }

            // Any other grade leaves the position text unchanged
            when (viewModel.selectedProgram!!.result?.statistics?.grade) {
                "fail" -> {
                    // The result!! in this branch and the pass branch cannot fail, because
                    // matching a grade string means result and statistics are non-null. The
                    // resultPosition format takes a pass or fail label followed by the position.
                    viewModel.date.value =
                        viewModel.appContext.getString(R.string.resultPosition).format(

                            viewModel.appContext.getString(R.string.failed),
                            viewModel.selectedProgram!!.result!!.statistics.position.toString(),

                            )
                }

                "pending" -> {
                    // Pending shows "?" for both the label and the position.
                    viewModel.date.value =
                        viewModel.appContext.getString(R.string.resultPosition).format("?", "?")
                }

                "pass" -> {
                    viewModel.date.value =
                        viewModel.appContext.getString(R.string.resultPosition).format(
                            viewModel.appContext.getString(R.string.passed),
                            viewModel.selectedProgram!!.result!!.statistics.position.toString()
                        )
                }
            }

            // postValue delivers the program on the main thread asynchronously, so observers of
            // program see it after the fields above are set.
            viewModel.program.postValue(viewModel.selectedProgram)

        } else {
            // Any non-Success result is cast to Resource.Error, and selectedProgram keeps its
            // previous value.
            viewModel.status.value =(resultProgramData as Resource.Error).exception.message
        }
    }
}
