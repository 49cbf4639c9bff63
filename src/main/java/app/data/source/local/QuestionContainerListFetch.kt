/*
 * Loads the exam saved as the current quiz id, turns each of its question ids into a Question
 * through the programs question DAO, and wraps the questions in QuestionContainer objects. When
 * the result saved for that exam and user has an answer sheet, the first answer recorded for a
 * question becomes its selected option. Otherwise every question is wrapped with no selection. Any
 * exception on the way is returned as an Error rather than thrown.
 */
package app.data.source.local

import app.model.Resource
import app.model.Resource.Error
import app.model.Resource.Success
import app.ui.CoroutineUtils
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question

/**
 * Builds the question containers of the current exam and fills in the
 * options the user already chose in the saved answer sheet.
 */
class QuestionContainerListFetch internal constructor(
    private val dependencies: LocalSourceDependencies
) {

    suspend fun fetch(): Resource<List<QuestionContainer>> {
        try {
            var exam = dependencies.database!!.getExamDao()
                .findExamById(dependencies.appSharedPref.getQuizId())
            var questions: MutableList<Question> = mutableListOf()
            // A missing exam or question list throws here, and the catch below turns that into an
            // Error.
            for (id in exam?.questions!!) {
                // Ids the DAO cannot find are skipped, so the list can be shorter than the exam's
                // id list.
                dependencies.database?.getProgramsQuestionDao()?.getQuestion(id)
                    ?.let {
                        questions.add(
                            CoroutineUtils.toQuestion(it)
                        )
                    }
            }
            var containers: MutableList<QuestionContainer> = mutableListOf()

            var result = dependencies.database?.getResultDao()?.findByExamAndUser(
                dependencies.appSharedPref.getQuizId(),
                dependencies.appSharedPref.getUserId()
            )
            val answerSheet = result?.answer_sheet
            if (answerSheet == null) {
                for (question in questions) {
                    val container = QuestionContainer(question)
                    containers.add(container)

                    // Any flag value other than the exact string "true" is stored as "false".
                    if (container.question.is_bookmarked == "true") {
                        container.question.isBookmark = "true"
                    } else {
                        container.question.isBookmark = "false"
                    }

                }
            } else {
                // In this branch a container is built only for each sheet entry matching a
                // question, so a question without an entry is left out and a question with two
                // entries appears twice.
                for (question in questions) {
                    for (sheet in answerSheet) {
                        if (question.id == sheet.question) {
                            val container = QuestionContainer(question)
                            if (!sheet.answers.isEmpty()) {
                                // Only the first recorded answer is used; the Number cast accepts
                                // 2.0 as index 2, while a non-numeric value throws and ends in
                                // Error.
                                container.selectedUserOptionIndex = (sheet.answers[0] as Number).toInt()
                            }
                            containers.add(container)

                        }
                    }
                    if (QuestionContainer(question).question.is_bookmarked == "true") {
                        QuestionContainer(question).question.isBookmark = "true"
                    } else {
                        QuestionContainer(question).question.isBookmark = "false"
                    }
                }
            }
            return Success(containers)
        } catch (e: Exception) {
            return Error(e)
        }
    }
}
