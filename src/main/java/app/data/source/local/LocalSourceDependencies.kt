package app.data.source.local

import app.model.Resource
import app.prefs.AppPreferences
import app.util.toQuestion
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer

/**
 * database may be null, so callers must guard every DAO access.
 */
class LocalSourceDependencies(
    val appSharedPref: AppPreferences,
    val database: AppDatabase?
) {
    // The answer sheet's lists. Type 2 and 16 read a stored quiz with its QuizResult; the ones
    // without an id read the current live exam with its Result.

    suspend fun fetchQuizQuestionContainers(quizId: Int, type: Int): Resource<List<QuestionContainer>> =
        QuizQuestionContainerFetch(this, quizId, type).fetch()

    suspend fun fetchQuestionContainerList(): Resource<List<QuestionContainer>> =
        QuestionContainerListFetch(this).fetch()

    suspend fun fetchRightAnsQuizContainers(quizId: Int, type: Int): Resource<List<QuestionContainer>> =
        rightAnsQuizContainers(quizId, type)

    suspend fun fetchRightAnsContainerList(): Resource<List<QuestionContainer>> =
        rightAnsContainerList()

    suspend fun fetchSkippedQuizContainers(quizId: Int, type: Int): Resource<List<QuestionContainer>> =
        SkippedQuestionsCoroutine(this, quizId, type)()

    /**
     * The current exam's questions that its answer sheet leaves unanswered.
     */
    suspend fun fetchSkippedContainerList(): Resource<List<QuestionContainer>> = try {
        val examId = appSharedPref.getQuizId()
        val exam = database!!.getExamDao().findExamById(examId)
        val result = database.getResultDao().findByExamAndUser(examId, appSharedPref.getUserId())
        val answered = result?.answer_sheet?.filter { it.answers.isNotEmpty() }?.map { it.question } ?: emptyList()
        val skipped = ArrayList<QuestionContainer>()
        for (qId in exam!!.questions) {
            if (qId !in answered) {
                val container = QuestionContainer(toQuestion(database.getProgramsQuestionDao().getQuestion(qId)))
                container.question.isBookmark = if (container.question.is_bookmarked == "true") "true" else "false"
                skipped.add(container)
            }
        }
        Resource.Success(skipped)
    } catch (e: Exception) {
        Resource.Error(e, -1)
    }

    suspend fun fetchWrongAnsQuizContainers(quizId: Int, type: Int): Resource<List<QuestionContainer>> =
        QuizWrongAnswerContainerCoroutine(this, quizId, type)()

    suspend fun fetchWrongAnsContainerList(): Resource<List<QuestionContainer>> =
        WrongAnswerContainerListCoroutine(this)()
}
