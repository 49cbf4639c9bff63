/*
 * Builds the list of questions that the user answered correctly in the exam whose quiz id is
 * stored in shared preferences. It loads that exam, turns its program question ids into Question
 * objects and looks up the user's saved result for the exam. Each question is then matched against
 * the result's answer sheet by question id. A question counts as right when its sheet has at least
 * one answer and isUserCorrect() holds for the first answer. The exam title is stored in
 * preferences before returning, and any exception becomes Error(e, -1).
 */
package app.data.source.local

import app.model.Resource
import app.util.toQuestion
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.Question

internal suspend fun LocalSourceDependencies.rightAnsContainerList(): Resource<List<QuestionContainer>> = try {

    val db = database

    val exam : Exam? = db?.getExamDao()?.findExamById(appSharedPref.getQuizId())

    //load the exam's questions
    val questions = ArrayList<Question>()
    // The !! throws if the exam or its question list is null, and the catch turns that into Error.
    for (qId in exam?.questions!!) {
       val programsQuestion = db?.getProgramsQuestionDao()?.getQuestion(qId)
        // Ids with no program question are skipped, so questions can be shorter than the exam's id
        // list.
        programsQuestion?.let { questions.add(toQuestion(it)) }
    }
    val questionList = ArrayList<QuestionContainer>()
    val rightAnsList = ArrayList<QuestionContainer>()
    val result = db?.getResultDao()?.findByExamAndUser(appSharedPref.getQuizId(), appSharedPref.getUserId())
    val answerSheet: List<AnswerSheet>? = result?.answer_sheet

    //add null check for answersheet.
    if (answerSheet == null) {
        for (question in questions) {
            val container = QuestionContainer(question)
            questionList.add(container)
            // is_bookmarked is compared with the string "true", and any other value, null
            // included, sets isBookmark to "false".
            if (container.question.is_bookmarked == "true") {
                container.question.isBookmark = "true"
            } else {
                container.question.isBookmark = "false"
            }
        }
    } else {
        for (question in questions) {
            // A question that matches several sheets is added once for each match whose first
            // answer is correct.
            for (sheet in answerSheet) {
                if (question.id == sheet.question) {
                    val container = QuestionContainer(question)
                    if (sheet.answers.isNotEmpty()) {
                        // Only the first answer counts, converted with toInt() to the selected
                        // option index: answers [2, 0] select option 2.
                        container.selectedUserOptionIndex = sheet.answers[0].toInt()
                        if (container.isUserCorrect()) {
                            rightAnsList.add(container)
                        }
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
    // This runs after the loops, so the title is stored only when every earlier step succeeded.
    appSharedPref.setTitle(exam!!.title)
    Resource.Success(rightAnsList)
} catch (e: Exception) {
    Resource.Error(e, -1)
}
