package app.resultdetails

import app.data.source.local.quizArchiveResultFetcher
import app.data.source.local.quizResultFromPracticeContinuation
import app.model.Result2
import com.hello_bcs.live_exam.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a quiz result from the archive or the practice continuation source, selected by quizType,
 * and derives its own mark and bands.
 */
class QuizResultLoader(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ResultDetailsViewModel,
    private val examId: Int,
   private val quizType: Int
) {
    suspend fun load() {
        val repo = viewModel.resultDetailsRepo.localSource

        // Type 16 reads from the archive fetcher; every other type reads from the practice
        // continuation.
        val resultQuizData = if (quizType == 16) {
            withContext(Dispatchers.IO) { quizArchiveResultFetcher(repo, examId, quizType) }
        } else {
            withContext(Dispatchers.IO) { quizResultFromPracticeContinuation(repo, examId, quizType) }
        }

        if (resultQuizData is Result2.Success) {
            val quizRes = resultQuizData.data

            // On a null result only the error status is set; no other field is touched.
            if (quizRes == null) {
                viewModel.statusData.value= "something went wrong"
            } else {
                viewModel.scoreValueData.value =quizRes.total_right.toFloat()
                viewModel.timeData.value =quizRes.total_wrong.toFloat()
                viewModel.ratingData.value =quizRes.total_not_ans.toFloat()
                viewModel.titleData.value =quizRes.title

                val createdTime = buildString {
                    append("Date: ")
                    append(quizRes.created_time)
                }
                viewModel.hintData.value =createdTime

                // Each wrong answer costs half a mark
                val mark =
                    ((quizRes.total_right.toDouble() - 0.5 * quizRes.total_wrong.toDouble()))

                viewModel.instructionsData.value =mark.toString()

                // Percentage is taken against the question count, one mark per question, e.g. 26
                // out of 40 questions.
                val percentage = viewModel.calculatePercentage(
                    mark.toFloat(),
                    quizRes.total_not_ans + quizRes.total_wrong + quizRes.total_right
                )

                // Any percentage outside 40..100, negative ones included, falls through to the
                // worst band.
                if (percentage in 80..100) {
                   viewModel.correctData.value =1
                    viewModel.attemptsData.value =1
                    viewModel.subtitleData.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.veryGood)
                    )
                    viewModel.dateData.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed)
                    )

                } else if (percentage in 60..79) {
                    viewModel.correctData.value =2

                    viewModel.attemptsData.value =1

                    viewModel.subtitleData.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.good)
                    )
                    viewModel.dateData.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed),
                    )

                } else if (percentage in 50..59) {
                    viewModel.correctData.value = 3
                    viewModel.attemptsData.value = 1

                    viewModel.subtitleData.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.average)
                    )
                    viewModel.dateData.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed),
                    )

                } else if (percentage in 40..49) {
                    viewModel.correctData.value = 4
                    viewModel.attemptsData.value =2

                    viewModel.subtitleData.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.bad)
                    )
                    // Band 40..49 shares the lowest codes with the fail band but still reports
                    // passed.
                    viewModel.dateData.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed),

                        )

                } else {
                    viewModel.correctData.value =4
                    viewModel.attemptsData.value =2

                    viewModel.subtitleData.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.worst)
                    )
                    viewModel.dateData.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.failed),
                       )
                }
            }
        } else {
            viewModel.statusData.value=(resultQuizData as Result2.Error).exception.message
        }
    }
}
