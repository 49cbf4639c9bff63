/*
 * Builds a summary of one quiz for the current user from local storage. It looks up the stored
 * quiz result and the quiz by quiz id and the user id from shared preferences, then combines
 * answer counts, the stored title and the quiz's creation date into a MyQuizRes. The top-level
 * function builds a fetcher and runs fetch in one call.
 */
package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.MyQuizRes
import com.valrimex.job_preparation.data.model.pojo.Quiz
import java.text.SimpleDateFormat

class QuizArchiveResultFetcher(
    private val repository: LocalSourceConfig,
    private val quizId: Int,
    private val archiveId: Int
) {
    suspend fun fetch(): Resource<MyQuizRes?> {
        return try {
            val result = repository.database?.getQuizResultDao()
                ?.findByUserAndQuiz(repository.appSharedPref.getUserId(), quizId)
            val quiz: Quiz? =
                repository.database?.getQuizDao()?.getQuizByIdAndUser(quizId, repository.appSharedPref.getUserId())
            var response: MyQuizRes? = null
            // A missing quiz leaves the response null but is still reported as Success, while a
            // missing result alone still yields a response.
            if (quiz != null) {
                // Answer counts fall back to 0 when no stored result exists
                response = MyQuizRes(
                    quizId,
                    archiveId,
                    repository.appSharedPref.getTitle(),
                    result?.right_ans?.size ?: 0,
                    result?.wrong_ans_ques?.size ?: 0,
                    result?.not_ans?.size ?: 0,
                    SimpleDateFormat("yyyy-MM-dd").format(quiz.created_time)
                )
            }
            Resource.Success(response)
        } catch (e: Exception) {
            // Any thrown exception, including one from the lookups or the date formatting, becomes
            // an Error with code -1.
            Resource.Error(e, -1)
        }
    }
}

suspend fun quizArchiveResultFetcher(repository: LocalSourceConfig, quizId: Int, archiveId: Int): Resource<MyQuizRes?> =
    QuizArchiveResultFetcher(repository, quizId, archiveId).fetch()
