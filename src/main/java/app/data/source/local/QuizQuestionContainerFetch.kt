package app.data.source.local

import app.data.dao.ProgramsQuestionDaoImpl
import app.data.dao.QuestionDao
import app.data.dao.QuizDaoImpl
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

    /**
     * A quiz_id of -1 means the current exam is used as the quiz id. Any failure, including a
     * missing result or quiz, comes back as Error rather than being thrown.
     */
    suspend fun fetch(): Resource<List<QuestionContainer>> {
        try {
            var id = quiz_id
            if (id == -1) {
                id = dependencies.appSharedPref.currentExamId()
            }
            val res = dependencies.database!!.getQuizResultDao().findByUserAndQuiz(dependencies.appSharedPref.userId(), id)
            val quiz = dependencies.database!!.getQuizDao().getQuizByIdAndUser(id, dependencies.appSharedPref.userId())
            val ids = quiz.questionIds
            var query: MutableList<Question> = mutableListOf()
            var que_container: MutableList<QuestionContainer> = mutableListOf()
            for (id in ids) {
                // Category 16 reads questions through the programs question DAO and converts them. A
                // missing question there throws and fails the whole fetch, while other categories
                // just skip null lookups.
                var query_items = if(category_id != 16) {dependencies.database!!.getQuestionDao().getQuestionById(id)}  else (CoroutineUtils.toQuestion(
                        dependencies.database!!.getProgramsQuestionDao().getQuestion(id)!!
                    ))
                if (query_items != null) {
                    query.add(query_items)
                }
            }
            val type = object : TypeToken<List<WrongAns?>?>() {}.type
            val wrong_ansSaved = dependencies.appSharedPref.wrongAnswerList(res.id, dependencies.appSharedPref.userId())
            // The saved wrong answers are stored as JSON text and parsed here into a list of
            // WrongAns.
            val wrong_ans = Gson().fromJson<List<WrongAns>>(wrong_ansSaved, type)
            var right_ans = res.right_ans
            for (que in query) {
                var matchFound = false;
                // A question matched by several wrong answers or right ids gets one container per
                // match, so the output list can hold duplicates.
                for (wrongAns in wrong_ans) {
                    if (que.id == wrongAns.quesId) {
                        matchFound = true
                        val queContainer = QuestionContainer(que)
                        if (!wrongAns.optionIndex.isEmpty()) {
                            queContainer.selectedUserOption = (wrongAns.optionIndex[0] as Number).toInt()

                        }
                        que_container.add(queContainer)

                    }
                }

                for(footballPlayerId in right_ans){
                    if ( footballPlayerId == que.id) {
                        matchFound = true
                        val queContainer = QuestionContainer(que)
                        // With more than one correct option, the last correct index wins; with
                        // none, the selection keeps its default.
                        for(i in 0..(que.options.size-1)) {
                              if(que.options[i].is_correct) queContainer.selectedUserOption = i
                        }
                        que_container.add(queContainer)

                    }
                }
                // Questions found in neither list are still added, with no option selected, so the
                // result covers every quiz question.
                if(!matchFound)que_container.add(QuestionContainer(que))
                // Each call builds a new container, so the bookmark flag is set on the shared
                // question object, not on a container already added.
                if (QuestionContainer(que).question.is_bookmarked == "true") {
                    QuestionContainer(que).question.bookmark = "true"
                } else {
                    QuestionContainer(que).question.bookmark = "false"
                }

            }
            return Success(que_container)
        } catch (e: Exception) {
            return Error(e)
        }
    }
}
