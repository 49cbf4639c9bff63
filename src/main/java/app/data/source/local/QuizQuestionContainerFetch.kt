/*
 * Resolves the quiz id, loads the user's quiz result and the quiz's question ids, and turns those
 * ids into Question objects, reading through one of two DAOs depending on the category. Each
 * question is then wrapped in QuestionContainer objects: one per matching saved wrong answer with
 * the user's chosen option, one per matching right answer with the correct option preselected, or
 * a plain one when neither applies. Wrong answers come from a JSON list kept in shared preferences
 * under the result id and user, while right answers come from the result row. Any exception
 * becomes an Error.
 */
package app.data.source.local

import app.model.Resource
import app.model.Resource.Error
import app.model.Resource.Success
import app.ui.CoroutineUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrimex.job_preparation.data.model.data_structure.QuestionContainer
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.model.pojo.WrongAns

/**
 * Builds the question containers of a quiz and marks the saved wrong
 * answers and the correct option of each rightly answered question.
 */
class QuizQuestionContainerFetch internal constructor(
    private val dependencies: LocalSourceDependencies
    ,private val quiz_id: Int,
    private val category_id: Int
) {

    suspend fun fetch(): Resource<List<QuestionContainer>> {
        try {
            var id = quiz_id
            // A quiz_id of -1 means the quiz id saved in shared preferences is used instead.
            if (id == -1) {
                id = dependencies.appSharedPref.getQuizId()
            }
            val quizResult = dependencies.database!!.getQuizResultDao().findByUserAndQuiz(dependencies.appSharedPref.getUserId(), id)
            val quiz = dependencies.database!!.getQuizDao().getQuizByIdAndUser(id, dependencies.appSharedPref.getUserId())
            val ids = quiz.questionIds
            var questions: MutableList<Question> = mutableListOf()
            var containers: MutableList<QuestionContainer> = mutableListOf()
            for (id in ids) {
                // Category 16 reads questions through the programs question DAO and converts them. A
                // missing question there throws and fails the whole fetch, while other categories
                // just skip null lookups.
                var question = if(category_id != 16) {dependencies.database!!.getQuestionDao().getQuestionById(id)}  else (CoroutineUtils.toQuestion(
                        dependencies.database!!.getProgramsQuestionDao().getQuestion(id)!!
                    ))
                if (question != null) {
                    questions.add(question)
                }
            }
            // The TypeToken keeps the generic element type so Gson can build a List of WrongAns.
            val type = object : TypeToken<List<WrongAns?>?>() {}.type
            val wrong_ansSaved = dependencies.appSharedPref.getWrongAnswerList(quizResult.id, dependencies.appSharedPref.getUserId())
            // Gson returns null for a null or empty string, and iterating that null list below
            // throws, so the fetch ends in Error.
            val wrong_ans = Gson().fromJson<List<WrongAns>>(wrong_ansSaved, type)
            var right_ans = quizResult.right_ans
            for (question in questions) {
                // Tracks whether either answer list matched, so unmatched questions still get a
                // plain container at the end.
                var matchFound = false;
                for (wrongAns in wrong_ans) {
                    if (question.id == wrongAns.quesId) {
                        matchFound = true
                        val queContainer = QuestionContainer(question)
                        if (!wrongAns.optionIndex.isEmpty()) {
                            queContainer.selectedUserOptionIndex = (wrongAns.optionIndex[0] as Number).toInt()

                        }
                        containers.add(queContainer)

                    }
                }

                // A question listed in both lists, or more than once, gets one container per
                // match.
                for(rightId in right_ans){
                    if ( rightId == question.id) {
                        matchFound = true
                        val queContainer = QuestionContainer(question)
                        // The last option marked correct wins; with correct options at indices 1
                        // and 3 the selection is 3, and with none the default selection stays.
                        for(i in 0..(question.options.size-1)) {
                              if(question.options[i].is_correct) queContainer.selectedUserOptionIndex = i
                        }
                        containers.add(queContainer)

                    }
                }
                if(!matchFound)containers.add(QuestionContainer(question))
                if (QuestionContainer(question).question.is_bookmarked == "true") {
                    QuestionContainer(question).question.isBookmark = "true"
                } else {
                    QuestionContainer(question).question.isBookmark = "false"
                }

            }
            return Success(containers)
        } catch (e: Exception) {
            return Error(e)
        }
    }
}
