package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Quiz

/**
 * Reads and writes the Quiz table.
 */
interface QuizDao {
    /** Returns the row id. */
    suspend fun insertQuiz(quiz: Quiz): Long

    /**
     * Declared to return a non-null Quiz, matched on both ids.
     */
    suspend fun getQuizByIdAndUser(practiceId: Int, userId: Int): Quiz

    suspend fun deleteAll()

    suspend fun clear()
}
