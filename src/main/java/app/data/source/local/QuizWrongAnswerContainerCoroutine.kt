package app.data.source.local

import app.model.Resource
import app.ui.toQuestion
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.model.pojo.WrongAns
import java.lang.reflect.Type

class QuizWrongAnswerContainerCoroutine(
    private val repository: LocalSourceDependencies,
    private val requestedQuizId: Int,
    private val questionType: Int
) {
    suspend operator fun invoke(): Resource<List<QuestionContainer>> = try {
        // Determine quizId: -1 means the quiz id stored in the preferences
        val quizId = if (requestedQuizId != -1) requestedQuizId else repository.appSharedPref.quizId
        // A null database throws here and is reported as Resource.Error with code -1.
        val database = repository.database!!
        val practiceResult = database.getQuizResultDao()
            .findByUserAndQuiz(repository.appSharedPref.userId, quizId)
        val quiz = database.getQuizDao()
            .getQuizByIdAndUser(quizId, repository.appSharedPref.userId)
        val questionIds = quiz.questionIds

        val questions: MutableList<Question> = mutableListOf()
        for (qId in questionIds) {
            // Type 16 questions come from the programs question table and are converted. All other
            // types come from the question table.
            val q = if (questionType != 16) {
                database.getQuestionDao().getQuestionById(qId)
            } else {
                database.getProgramsQuestionDao()
                    .getQuestion(qId)
                    .toQuestion()
            }
            questions.add(q)
        }

        // The wrong answers of the quiz result are kept as JSON in the shared preferences
        val gson= Gson()
        val jsonFileString: String? = repository.appSharedPref.getWrongAnswerList(
            practiceResult.id,
            repository.appSharedPref.userId
        )

        val modelType: Type = object : TypeToken<List<WrongAns>>() {}.type
        // The declared non-null type means a missing stored entry makes fromJson's null throw,
        // which ends as an Error result.
        val wrongAnsList: List<WrongAns> = gson.fromJson(jsonFileString, modelType)
        val wrongQuestion = mutableListOf<QuestionContainer>()
        // The output follows the order of the quiz's question ids, not the order of the stored
        // wrong answers.
        for (question in questions) {
            for (ans in wrongAnsList) {
                if (question.id == ans.quesId) {
                    val questionContainer = QuestionContainer(question)
                    // A matching entry is added even with no option index, and then
                    // selectedUserOption is left at its default.
                    ans.optionIndex.takeIf { it.isNotEmpty() }?.let { indices ->
                        questionContainer.selectedUserOptionIndex = (indices[0] as Number).toInt()
                    }
                    wrongQuestion.add(questionContainer)
                }
            }

            if (QuestionContainer(question).question.is_bookmarked == "true") {
                QuestionContainer(question).question.isBookmark = "true"
            } else {
                QuestionContainer(question).question.isBookmark = "false"
            }
        }

        Resource.Success(wrongQuestion)
    } catch (e: Exception) {
        Resource.Error(e, -1)
    }
}
