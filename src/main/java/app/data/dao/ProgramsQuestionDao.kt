package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion

/**
 * Reads and writes the ProgramsQuestion table.
 */
interface ProgramsQuestionDao {
    suspend fun insertQuestions(questions: List<@JvmWildcard ProgramsQuestion>)

    /**
     * Declared non-null, unlike the nullable lookups in the program and practice result daos.
     */
    suspend fun getQuestion(id: Int): ProgramsQuestion

    /** Sets is_bookmarked of one question; returns the rows changed. */
    suspend fun updateBookmarkList(questionId: Int, bookmark: String?): Int

    suspend fun getBookmarkQuestions(bookmark: String?): List<ProgramsQuestion>

    suspend fun deleteAll()

    /**
     * The Question and PracticeResult daos route clear to deleteAll.
     */
    suspend fun clear()
}
