package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.QuizResult

/**
 * Reads and writes the QuizResult table.
 */
interface QuizResultDao {
    suspend fun findByUserAndQuiz(userId: Int, quizId: Int): QuizResult

    /** The quiz result of an exam for a user, or null. */
    suspend fun findByExamAndUser(examId: Int, userId: Int): QuizResult?

    /** Returns the row id. */
    suspend fun insert(quizResult: QuizResult): Long

    /**
     * Removes every QuizResult row.
     */
    suspend fun deleteAll()

    /**
     * The implementation calls deleteAll, so both empty the whole table.
     */
    suspend fun clear()
}
