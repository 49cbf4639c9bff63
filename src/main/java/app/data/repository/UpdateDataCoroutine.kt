/*
 * Fills in each StudyCategoryContainer's total and solved question counts. Totals come from
 * StudyCategoryRepo and solved counts from its preferences. On success the same list is returned
 * wrapped in Success. Any exception becomes Error with code -1.
 */
package app.data.repository

import android.util.Log
import app.model.Resource
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class UpdateDataCoroutine(
    private val repo: StudyCategoryRepo,
    private val categories: List<StudyCategoryContainer>,
) {
    suspend fun CoroutineScope.updateData(): Resource<List<StudyCategoryContainer>> {
        return try {
            // A single async job handles the containers one after another, and await rethrows any
            // failure into the catch below.
            val job: Deferred<Unit> = async {
                categories.forEach { container ->
                    val ques = repo.getTotalQuestion(container.category)
                    val solved = repo.appSharedPref.getSolvedQuestionCount(container.category.id)

                    Log.d(
                        "Question",
                        "${container.category.title} -> Ques: $ques"
                    )
                    Log.d(
                        "Question",
                        "${container.category.title} -> Solved: $solved"
                    )

                    // The containers are changed in place, so callers holding this list see the
                    // new counts even before the result returns.
                    container.totalQuestion(ques)
                    container.totalSolvedQuestion(solved)
                }
            }

            job.await()
            Resource.Success(categories)
        } catch (e: Exception) {
            Resource.Error(e, -1)
        }
    }

    /** Runs [updateData] in its own scope, as the view model calls it. */
    suspend operator fun invoke(): Resource<List<StudyCategoryContainer>> = coroutineScope { updateData() }
}
