/*
 * Writes practice sessions, quiz attempts and exam results to the local database. For a quiz,
 * answers are sorted into right, wrong and unanswered id lists and stored as one result row. The
 * new row id then keys two cache entries: a JSON list of wrong picks, and the archived practice
 * list, which gains that id. gson must be assigned before saveQuizResult runs.
 */
package app.data.source.local

import app.model.Resource
import app.prefs.AppPreferences
import com.google.gson.Gson
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.data_structure.QuizQuestionContainer
import com.valrimex.job_preparation.data.model.pojo.PracticeResult
import com.valrimex.job_preparation.data.model.pojo.QuizResult
import com.valrimex.job_preparation.data.model.pojo.Result
import com.valrimex.job_preparation.data.model.pojo.WrongAns

class ResultSubmitLocalSource(
    private val database: AppDatabase?,
    private val appSharedPref: AppPreferences
) {
    /**
     * The constructor does not set this; saveQuizResult reads it only after a successful insert,
     * so it throws there if still unset.
     */
    lateinit var gson: Gson

    /**
     * Returns Success even when database is null and nothing was written.
     */
    suspend fun savePracticeResult(practiceResult: PracticeResult): Resource<Boolean> {
        database?.getPracticeResultDao()?.insert(practiceResult)
        return Resource.Success(true)
    }

    suspend fun saveQuizResult(quizContainer: QuizQuestionContainer): Resource<Pair<Int, Int>> {

        val correctedAnswerIds = mutableListOf<Int>()
        val wrongAnsIds = mutableListOf<Int>()
        val unAnswered = mutableListOf<Int>()

        val quizId = quizContainer.quizId
        val userId = appSharedPref.userId
        val wrongAnsList = mutableListOf<WrongAns>()

        quizContainer.questionContainers.forEach { questionContainer ->

            when {
                // A correct answer is checked first, so a selected index of -1 marks a question
                // unanswered only when it is not already correct.
                questionContainer.isUserCorrect -> {
                    correctedAnswerIds.add(questionContainer.question.id)
                }

                questionContainer.selectedUserOptionIndex == -1 -> {
                    unAnswered.add(questionContainer.question.id)
                }

                else -> {
                    wrongAnsIds.add(questionContainer.question.id)
                    val selectedUserOptionIndex = ArrayList<Int>().apply {
                        add(questionContainer.selectedUserOptionIndex)
                    }

                    // Each wrong pick is kept with its selected index in a one-element list, for
                    // the JSON entry cached after the insert.
                    wrongAnsList.add(
                        WrongAns(
                            quesId = questionContainer.questionId,
                            optionIndex = selectedUserOptionIndex
                        )
                    )
                }
            }
        }

        // Answers are sorted before the user check, so when userId is -1 that work is dropped and
        // nothing is stored.
        if (userId == -1) {
            return Resource.Error(Exception("user not found"), code = -1)
        } else {
            val userQuizId = appSharedPref.quizId
            val result = QuizResult(
                userId = userId,
                quizId = quizId,
                right_ans = correctedAnswerIds,
                not_ans = unAnswered,
                wrong_ans_ques = wrongAnsIds,
                examId = userQuizId
            )
            val id = database?.getQuizResultDao()?.insert(result)

            // A null id means there was no database or DAO. Only a positive row id counts as
            // saved; for example, id 7 for user 3 writes wrong_ans_list_7_3.
            if (id != null && id.toInt() > 0) {
                val localQuizId = id.toInt()

                val wrongAnsJsonText = gson.toJson(wrongAnsList)
                wrongAnsJsonText?.let {
                    appSharedPref.cache.putString("wrong_ans_list_${id.toInt()}_$userId", it)
                }
                appSharedPref.title = quizContainer.quizTitle

                val practiceIdArrayText =
                    appSharedPref.getArchivedPracticeList(appSharedPref.recentArchivedId, userId)
                // The stored text for the recent archive is parsed as an Int array, the new row id
                // is appended, and the list is written back under that archive's key.
                val practiceIds =
                    gson.fromJson(practiceIdArrayText, Array<Int>::class.java).toMutableList()
                practiceIds.add(localQuizId)
                val arrayInfoText = gson.toJson(practiceIds)

                arrayInfoText?.let {
                    appSharedPref.cache.putString("archive_practice_list_${appSharedPref.recentArchivedId}_$userId", it)
                }
                return Resource.Success(id.toInt() to quizContainer.quizType)
            } else {
                return Resource.Error(
                    Exception("error occurred during insert quiz result"),
                    code = -1
                )
            }
        }
    }

    suspend fun saveResult(result: Result): Resource<Boolean> {
        database?.getResultDao()?.insert(result)

        // Nếu có dữ liệu exam, chèn exam vào database
        result.exam_data?.let { exam ->
            database?.getExamDao()?.insertExam(exam)
        }
        return Resource.Success(true)
    }
}
