package app.data.source.local

import app.model.Resource
import app.ui.toQuestion
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question

class WrongAnswerContainerListCoroutine(
    private val repository: LocalSourceDependencies
) {
    /**
     * Any exception ends as Resource.Error with code -1 instead of reaching the caller.
     */
    suspend operator fun invoke(): Resource<List<QuestionContainer>> = try {
        val exam = repository.database?.getExamDao()
            ?.findExamById(repository.appSharedPref.quizId)

        val questions: MutableList<Question> = mutableListOf()
        // The !! throws when no exam is found or the database is null, and the catch turns that
        // into an error result. Questions whose lookup gives null are skipped, so the order
        // follows exam.questions.
        exam?.questions!!.forEach { questionId ->
            repository.database?.getProgramsQuestionDao()
                    ?.getQuestion(questionId)
                ?.let { programsQuestion ->
                    questions.add(programsQuestion.toQuestion())
                }
        }

        val containerList = mutableListOf<QuestionContainer>()
        val wrongContainer = mutableListOf<QuestionContainer>()
        // The result is found by the stored quiz id together with the current user's id.
        val result = repository.database?.getResultDao()
            ?.findByExamAndUser(repository.appSharedPref.quizId, repository.appSharedPref.userId)
        val answerSheet = result?.answer_sheet
        // Without an answer sheet nothing is added to wrongContainer, so the call succeeds with an
        // empty list.
        if (answerSheet == null) {
            for (question in questions) {
                containerList.add(
                    QuestionContainer(question),
                )
                if (QuestionContainer(question).question.is_bookmarked == "true") {
                    QuestionContainer(question).question.isBookmark = "true"
                } else {
                    QuestionContainer(question).question.isBookmark = "false"
                }
            }
        } else {
            for (question in questions) {
                for (sheet in answerSheet) {
                    if (question.id == sheet.question) {
                        val container = QuestionContainer(question)
                        // Only answered questions are checked, so an unanswered question never
                        // counts as wrong.
                        if (sheet.answers.isNotEmpty()) {
                            container.selectedUserOptionIndex =
                                (sheet.answers[0] as Number).toInt()
                            if(!container.isUserCorrect) wrongContainer.add(container)
                        }
                    }
                }
                if (QuestionContainer(question).question.is_bookmarked == "true") {
                    QuestionContainer(question).question.isBookmark = "true"
                } else {
                    QuestionContainer(question).question.isBookmark = "false"
                }
            }
        }
        Resource.Success(wrongContainer)
    } catch (e: Exception) {
        Resource.Error(e, -1)
    }
}
