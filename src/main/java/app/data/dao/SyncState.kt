package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.QuizResult

/**
 * Marker interface with no members; it only serves as a type tag.
 */
interface SyncState {
    suspend fun findByUserAndQuiz(userId: Int, quizId: Int): QuizResult

    /** The quiz result of an exam for a user, or null. */
    suspend fun findByExamAndUser(examId: Int, userId: Int): QuizResult?

    /** Takes the result untyped, as the DAO casts it; returns the row id. */
    suspend fun insert(quizResult: Any): Long

    suspend fun deleteAll()

    suspend fun clear()
}
