/*
 * Loads a quiz result on the IO dispatcher, from the archive fetcher or from practice depending on
 * quizType. It fills the ResultDetailsViewModel's counts, title, date text, mark and a performance
 * band. Unlike the other result loaders, it computes the mark itself, with a penalty for wrong
 * answers, and picks the band from the percentage alone. It also writes a preparation label to
 * subtitle and a pass or fail label to date. A null payload or an Error only sets status.
 */
package app.resultdetails

import app.data.source.local.quizArchiveResultFetcher
import app.data.source.local.getQuizResultFromPractice
import app.model.Resource
import com.hello_bcs.live_exam.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuizResultLoader(
    private val coroutineScope: CoroutineScope,
    private val viewModel: ResultDetailsViewModel,
    private val examId: Int,
   private val quizType: Int
) {
    suspend fun load() {
        val repo = viewModel.resultDetailsRepo.localSource

        // A quizType of 16 goes to quizArchiveResultFetcher, and every other value goes to
        // getQuizResultFromPractice; both receive examId and quizType.
        val resultQuizData = if (quizType == 16) {
            withContext(Dispatchers.IO) { quizArchiveResultFetcher(repo, examId, quizType) }
        } else {
            withContext(Dispatchers.IO) { repo.getQuizResultFromPractice(examId, quizType) }
        }

        if (resultQuizData is Resource.Success) {
            val quizRes = resultQuizData.data

            // Here a null payload sets status and skips every field update.
            if (quizRes == null) {
                viewModel.status.value= "something went wrong"
            } else {
                viewModel.rightAnswers.value =quizRes.total_right.toFloat()
                viewModel.wrongAnswers.value =quizRes.total_wrong.toFloat()
                viewModel.skippedAnswers.value =quizRes.total_not_ans.toFloat()
                viewModel.title.value =quizRes.title

                // The created_time value is shown as received, with no parsing, after the "Date: "
                // prefix.
                val createdTime = buildString {
                    append("Date: ")
                    append(quizRes.created_time)
                }
                viewModel.hint.value =createdTime

                // Each wrong answer costs half a mark
                val mark =
                    ((quizRes.total_right.toDouble() - 0.5 * quizRes.total_wrong.toDouble()))

                // Example: 30 right and 10 wrong give 30 - 5 = 25.0, shown as "25.0" because a
                // Double prints its decimal part; more than twice as many wrong as right answers
                // makes the mark negative.
                viewModel.instructions.value =mark.toString()

                // The total counts every question, answered or not: in the example above, 30 + 10
                // + 5 skipped = 45.
                val percentage = viewModel.calculatePercentage(
                    mark.toFloat(),
                    quizRes.total_not_ans + quizRes.total_wrong + quizRes.total_right
                )

                // There is no grade check here: the percentage alone picks correct, attempts and
                // both labels.
                if (percentage in 80..100) {
                   viewModel.correct.value =1
                    viewModel.attempts.value =1
                    viewModel.subtitle.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.veryGood)
                    )
                    viewModel.date.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed)
                    )

                } else if (percentage in 60..79) {
                    viewModel.correct.value =2

                    viewModel.attempts.value =1

                    viewModel.subtitle.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.good)
                    )
                    viewModel.date.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed),
                    )

                } else if (percentage in 50..59) {
                    viewModel.correct.value = 3
                    viewModel.attempts.value = 1

                    viewModel.subtitle.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.average)
                    )
                    viewModel.date.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed),
                    )

                } else if (percentage in 40..49) {
                    // The 40..49 band still reports passed, but it gets the same 4 and 2 codes as
                    // the failing branch.
                    viewModel.correct.value = 4
                    viewModel.attempts.value =2

                    viewModel.subtitle.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.bad)
                    )
                    viewModel.date.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.passed),

                        )

                } else {
                    // Reached for any percentage below 40 or above 100; only this branch reports
                    // failed.
                    viewModel.correct.value =4
                    viewModel.attempts.value =2

                    viewModel.subtitle.value = viewModel.appContext.getString(R.string.labelPreparation).format(
                        viewModel.appContext.getString(R.string.worst)
                    )
                    viewModel.date.value = viewModel.appContext.getString(R.string.resultPractice).format(
                        viewModel.appContext.getString(R.string.failed),
                       )
                }
            }
        } else {
            // Any non-Success result is cast to Resource.Error.
            viewModel.status.value=(resultQuizData as Resource.Error).exception.message
        }
    }
}
