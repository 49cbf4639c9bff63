package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Quiz

/**
 * Reads and writes the Quiz table.
 */
interface QuizDao {
    /** Takes the quiz untyped, as the DAO casts it; returns the row id. */
    suspend fun insertQuiz(quiz: Any): Long

    suspend fun getQuizByIdAndUser(practiceId: Int, userId: Int): Quiz

    suspend fun deleteAll()

    suspend fun clear()
}
