/*
 * Builds containers for the questions a user got right in a stored quiz, each preset to its
 * correct option. Quiz id -1 is resolved to the current quiz from preferences. The code then reads
 * the quiz result's right_ans ids and the quiz's question ids, and fetches each question from one
 * of two tables depending on mode. Any failure, such as a missing row or question, yields Error(e,
 * -1).
 */
package app.data.source.local

import app.model.Resource
import app.util.toQuestion
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question

internal suspend fun LocalSourceDependencies.rightAnsQuizContainers(quizId: Int, mode: Int): Resource<List<QuestionContainer>> = try {
    var quizId = quizId
    // -1 means the current exam
    if (quizId == -1) quizId = appSharedPref.getQuizId()
    // After database!!, the later database calls in this block need no null checks.
    val result = database!!.getQuizResultDao().findByUserAndQuiz(appSharedPref.getUserId(), quizId)
    val right = result.right_ans
    val quiz = database.getQuizDao().getQuizByIdAndUser(quizId, appSharedPref.getUserId())
    val quesIds = quiz.questionIds
    val questions = ArrayList<Question>()
    val questionList = ArrayList<QuestionContainer>()
    for (id in quesIds) {
        // mode 16 reads the question from the programs question table
        val question: Question? = if (mode == 16) toQuestion(database.getProgramsQuestionDao().getQuestion(id)) else database.getQuestionDao().getQuestionById(id)
        // A missing question makes !! throw, so one absent id fails the whole call instead of
        // being skipped.
        questions.add(question!!)
    }
    for (question in questions) {
        // Results follow quiz question order, and an id listed twice in right_ans adds that
        // question twice.
        for (rightAns in right) {
            if (rightAns == question.id) {
                val container = QuestionContainer(question)
                var i = 0
                // This picks the index of the last option flagged is_correct: options [false,
                // true, true] give index 2, and with none the default stays.
                for (option in question.options) {
                    if (option.is_correct) container.selectedUserOptionIndex = i
                    i++
                }
                questionList.add(container)
            }
        }
        // A non-"true" or null is_bookmarked sets isBookmark to "false".
        if (QuestionContainer(question).question.is_bookmarked == "true") {
            QuestionContainer(question).question.isBookmark = "true"
        } else {
            QuestionContainer(question).question.isBookmark = "false"
        }
    }
    Resource.Success(questionList)
} catch (e: Exception) {
    Resource.Error(e, -1)
}
