/*
 * Fetches the practice exam result from the local source on the IO dispatcher. Then, back on the
 * caller's context, it copies the answer counts, marks, remarks and a grade band into the shared
 * ResultDetailsViewModel. A Success result fills those fields, falling back to zero or null where
 * data is missing; any other result only sets status to its exception message.
 */
package app.resultdetails

import app.data.source.local.practiceResultCoroutine
import app.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PracticeExamResultLoader(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ResultDetailsViewModel
) {
    suspend fun load() {
        val repo = viewModel.resultDetailsRepo.localSource

        val resultPracticeExamData =
            withContext(Dispatchers.IO) { practiceResultCoroutine(repo) }

        if (resultPracticeExamData is Resource.Success) {
            // Status is set but the method goes on, so the fields below receive their fallbacks:
            // counts 0, skipped null and marks "0".
            if (resultPracticeExamData.data == null) {
                viewModel.status.value= "something went wrong"
            }

            val practiceResult =
                resultPracticeExamData.data

            val correct = practiceResult?.statistics?.correct_answers ?: 0

            val incorrect = practiceResult?.statistics?.incorrect_answers ?: 0

            // Questions left unanswered
            val unanswered = practiceResult?.let {

                // Example: 50 questions with 30 correct and 12 incorrect gives 8.
                it.total_questions -
                        (correct + incorrect)

            }

            val percentage =  practiceResult?.let {

                viewModel.calculatePercentage(
                    practiceResult.statistics.marks,
                    practiceResult.total_marks
                )
            }

            viewModel.rightAnswers.value =
                correct.toFloat()

            viewModel.wrongAnswers.value =
                incorrect.toFloat()

            viewModel.skippedAnswers.value =
                unanswered?.toFloat()

            val marks =
                if (practiceResult?.statistics?.marks == null) {
                    "0"
                } else practiceResult.statistics.marks.toString()

            viewModel.instructions.value = marks

            viewModel.subtitle.value =
                practiceResult?.remarks

            val resultGrade =
                practiceResult?.statistics?.grade

            // A null grade is not "pending", so it counts as graded.
            val isGraded =
                resultGrade != "pending"

            if (isGraded) {
                // Example: 65 falls in 60..79 and writes correct 2, attempts 1; anything below 40
                // or above 100 writes the same 4 and 2 as 40..49.
                if (percentage in 80..100) {
                    viewModel.correct.value =1

                    viewModel.attempts.value =1

                } else if (percentage in 60..79) {
                    viewModel.correct.value =2

                    viewModel.attempts.value =1
                } else if (percentage in 50..59) {
                   viewModel.correct.value = 3
                    viewModel.attempts.value =1
                } else if (percentage in 40..49) {
                    viewModel.correct.value = 4
                    viewModel.attempts.value =2
                } else {
               viewModel.correct.value = 4
                    viewModel.attempts.value =2
                }
            } else {
             viewModel.correct.value = 4
                viewModel.attempts.value =2
            }
        } else {
            // Any non-Success result is cast to Resource.Error, so it must be one.
            viewModel.status.value =
                (resultPracticeExamData as Resource.Error).exception.message
        }
    }
}
