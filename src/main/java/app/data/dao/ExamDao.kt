package app.data.dao

import com.valrimex.job_preparation.data.model.pojo.Exam

/**
 * Reads and writes the Exam table.
 */
interface ExamDao {
    suspend fun insertExams(exams: List<@JvmWildcard Exam>)

    /** Returns the row id. */
    suspend fun insertExam(exam: Exam): Long

    /**
     * Returns null when no row has this id.
     */
    suspend fun findExamById(id: Int): Exam?

    /** Exams in the given state. */
    suspend fun findAll(state: String?): List<Exam>

    /** Exams in either state, by start time. */
    suspend fun findByState(state1: String?, state2: String?): List<Exam>

    /**
     * Exams of one program whose state is "running", ordered by start time.
     */
    suspend fun runningExams(programId: Int): List<Exam>

    suspend fun upcomingExams(programId: Int): List<Exam>

    suspend fun archivedExams(programId: Int): List<Exam>

    /** Exams still running or upcoming, whose state the clock may have changed. */
    suspend fun getRunningUpcomingExams(): List<Exam>

    suspend fun deleteAll()

    /**
     * Same effect as deleteAll: every Exam row is removed.
     */
    suspend fun clear()
}
