/*
 * Submits a finished quiz and records the outcome, choosing the path by the container's quiz type.
 * Type 2 sends the answers as a practice submission to the remote source, then stores the returned
 * result and the quiz locally. Type 16 only saves the quiz locally. Every other type sends a
 * scored submission with the quiz id and stores the returned result. remoteSource and localSource
 * are lateinit and must be assigned before submit runs.
 */
package app.data.repository

import app.data.remote.RemoteQuizDataSource
import app.data.source.QuizSource
import app.data.source.local.ResultSubmitLocalSource
import app.model.Resource
import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet
import com.valrimex.job_preparation.data.networking.request.PracticeResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuizRepo(appSharedPref: AppPreferences, val quizStrategy: QuizSource) {

    lateinit var remoteSource: RemoteQuizDataSource
    lateinit var localSource: ResultSubmitLocalSource

    suspend fun submit(quizContainer: QuizQuestionContainer): Resource<Pair<Int, Int>> {
        val t = quizContainer
        val question_type = t.quizType

        when (question_type) {
            2 -> {

                // Each question becomes an AnswerSheet: a selectedUserOptionIndex of -1 means
                // unanswered and gives an empty option list, otherwise a one-element list, e.g.
                // index 3 gives listOf(3).
                val questionsWithSelectedAnswer: List<AnswerSheet> = t.questionContainers
                        .map { question ->
                            if (question.selectedUserOptionIndex != -1) AnswerSheet(question.questionId, listOf(question.selectedUserOptionIndex)) else AnswerSheet(question.questionId, emptyList())
                        }
                val request = PracticeResultSubmitApiRequest(questionsWithSelectedAnswer)

                // The network call runs on the IO dispatcher, so the caller's context is not
                // blocked.
                val response = withContext(Dispatchers.IO) { remoteSource.submitPracticeResult(request) }

                when (response) {
                    is Resource.Success -> {

                        localSource.savePracticeResult(response.data)
                        localSource.saveQuizResult(t)

                        // A remote success yields the quiz id paired with the quiz type rather
                        // than the server data, which was stored locally above.
                        return Resource.Success(Pair(t.quizId, question_type))
                    }
                    is Resource.Error -> {
                        return response
                    }
                    else -> return Resource.Loading
                }

            }
        }

        val questionsWithSelectedAnswer: List<AnswerSheet> = t.questionContainers
                .map { question ->
                    if (question.selectedUserOptionIndex != -1)
                        AnswerSheet(question.questionId, listOf(question.selectedUserOptionIndex))
                    else AnswerSheet(question.questionId, emptyList())
                }

        when (question_type) {

            16 -> {
                // Type 16 never contacts the remote source; the local save's Success or Error is
                // returned unchanged, and any other result falls through to Loading at the end.
                val response = localSource.saveQuizResult(t)
                when (response) {
                    is Resource.Success, is Resource.Error -> {
                        return response
                    }
                    else -> {}
                }
            }
            else-> {
                // Unlike the practice request, this one carries the quiz id alongside the answer
                // sheets.
                val request = ResultSubmitApiRequest(t.quizId, questionsWithSelectedAnswer)
                val response = withContext(Dispatchers.IO) { remoteSource.submitResult(request) }

                when (response) {
                    is Resource.Success -> {
                        localSource.saveResult(response.data)

                        return Resource.Success(Pair(t.quizId, question_type))
                    }
                    is Resource.Error -> return response
                    else -> return Resource.Loading
                }
            }
        }

        // Reached only when the type 16 local save returns neither Success nor Error.
        return Resource.Loading
    }

}
