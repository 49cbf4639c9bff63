package app.data.source.local

import app.model.Resource
import app.util.toQuestion
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.model.pojo.WrongAns

class SkippedQuestionsCoroutine(
    private val source: LocalSourceDependencies,
    private val categoryId: Int,
            private val mode: Int
)  {
    suspend operator fun invoke(): Resource<List<QuestionContainer>> {
        return try {
            val catId = if (categoryId == -1) {
                source.appSharedPref.getQuizId()
            } else {
                categoryId
            }
            val db = source.database!!
            val result = db.getQuizResultDao().findByUserAndQuiz(source.appSharedPref.getUserId(), catId)
            val quiz = db.getQuizDao().getQuizByIdAndUser(catId, source.appSharedPref.getUserId())
            val tempQuestions = arrayListOf<Question>()
            quiz.questionIds.forEach {
                // mode 16 loads program questions and converts them to questions
                val question = if (mode!= 16){
                    val question = db.getQuestionDao().getQuestionById(it)
                    question
                } else{
                    val question = db.getProgramsQuestionDao().getQuestion(it)
                    toQuestion(question)
                }
                tempQuestions.add(question)
            }
            val wrongListString = source.appSharedPref.getWrongAnswerList(result.id, source.appSharedPref.getUserId())
            val listType = object: TypeToken<List<WrongAns>>(){}.type
            val wrongAns: List<WrongAns> = Gson().fromJson(wrongListString, listType)
            val rightAns = result.right_ans
            val questionList = arrayListOf<QuestionContainer>()
            tempQuestions.forEach { que ->
                var isAttempted = false
                    wrongAns.forEach {
                        if (que.id==it.quesId){
                            isAttempted = true
                        }
                    }

                    rightAns.forEach {
                        if (it == que.id) {
                            isAttempted = true
                        }
                    }

                if (!isAttempted) {
                    questionList.add(QuestionContainer(que))
                }
                if (QuestionContainer(que).question.is_bookmarked=="true"){
                    QuestionContainer(que).question.isBookmark = "true"
                }else{
                    QuestionContainer(que).question.isBookmark = "false"
                }
            }
            Resource.Success(questionList)
        } catch (e: Exception) {
            Resource.Error(e, -1)
        }
    }
}
