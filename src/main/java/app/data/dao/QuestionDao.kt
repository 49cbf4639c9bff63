package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Question

/**
 * Reads and writes the Question table.
 */
interface QuestionDao {
    /**
     * A question whose id already exists replaces the stored row.
     */
    suspend fun insert(questions: List<@JvmWildcard Question>)

    suspend fun getQuestionById(id: Int): Question

    suspend fun getQuestionsByCategory(category: Int?): List<Question>

    /**
     * A null category counts the questions whose category is null.
     */
    suspend fun countQuestionsByCategory(category: Int?): Int

    /**
     * Matches is_bookmarked by its exact text.
     */
    suspend fun getBookmarkQuestions(bookmark: String?): List<Question>

    /** Sets is_bookmarked of one question; returns the rows changed. */
    suspend fun updateBookmarkList(questionId: Int, bookmark: String?): Int

    suspend fun deleteAll()

    suspend fun clear()
}
