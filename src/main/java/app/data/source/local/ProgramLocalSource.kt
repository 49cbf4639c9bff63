package app.data.source.local

import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.DBInfo
import com.valrimex.job_preparation.data.model.pojo.Program
import com.valrimex.job_preparation.data.networking.response.PracticeSubmissionApiResponse
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse
import com.valrimex.job_preparation.data.networking.response.UserAnalyticsApiResponse
import com.valrimex.job_preparation.data.networking.response.UserExamsApiResponse

/**
 * With a null database every call does nothing, and each getter returns null rather than throwing.
 */
class ProgramLocalSource(val database: AppDatabase?) {

    /** Returns the stored sync info of [endpoint], the live exams one by default. */
    suspend fun getDBInfo(endpoint: String = "exam/v3/live-exams/"): DBInfo? {
        // The key must match the path string used by that endpoint's save exactly, or this lookup
        // finds no row.
        return database?.getDbInfoDao()?.getDbInfo(endpoint)
    }

    /** Stores programs, exams, questions and results, then the endpoint's last-modified time. */
    suspend fun saveProgramResponse(response: ProgramApiResponse) {
        database?.getProgramDao()?.insertPrograms(response.programs)
        database?.getExamDao()?.insertExams(response.exams)
        database?.getProgramsQuestionDao()?.insertQuestions(response.questions)
        database?.getResultDao()?.insertResults(response.results)

        // The sync time is written only after every insert above has returned, so a failed insert
        // leaves the previous time in place and the next sync asks again from that point.
        database?.getDbInfoDao()?.insertDbInfo(DBInfo("exam/v3/live-exams/", response.last_modified))
    }

    /** Stores the user's exams and questions, then the endpoint's last-modified time. */
    suspend fun saveUserExamsResponse(response: UserExamsApiResponse) {
        database?.getExamDao()?.insertExams(response.exams)
        database?.getProgramsQuestionDao()?.insertQuestions(response.questions)
        // This endpoint has its own sync-info key, separate from the live exams one, so each
        // tracks its own last-modified time.
        database?.getDbInfoDao()?.insertDbInfo(DBInfo("exam/v3/user-exams/", response.last_modified))
    }



    /**
     * Returns null when no program has this id or the database is null.
     */
    suspend fun getProgramById(id: Int): Program? {
        return database?.getProgramDao()?.getProgramById(id)
    }

    /** Stores the analytics entries, then the endpoint's last-modified time. */
    suspend fun saveAnalyticsResponse(response: UserAnalyticsApiResponse) {

        // As with the other saves, the sync time follows the insert so it never runs ahead of
        // stored data.
        database?.getAnalyticsDao()?.insertAll(response.analytics)

        database?.getDbInfoDao()?.insertDbInfo(DBInfo("questions/v3/analytics/", response.last_modified))
    }

    /** Stores the practice submissions, then the endpoint's last-modified time. */
    suspend fun savePracticeSubmissionResponse(response: PracticeSubmissionApiResponse) {

        database?.getPracticeResultDao()?.insertAll(response.submissions)

        database?.getDbInfoDao()?.insertDbInfo(DBInfo("questions/v3/practice-submissions/", response.last_modified))
    }

    /** Returns all analytics categories in ascending order. */
    suspend fun getAnalyticsCategories(): List<Int>? {
       return database?.getAnalyticsDao()?.getParentAnalyticsCategories()
    }

    /** Returns the categories whose parent is [parentId]; a null id selects top-level ones. */
    suspend fun getAnalyticsSubCategories(parentId: Int? = null): List<Int>? {
        return database?.getAnalyticsDao()?.getSubCategories(parentId)
    }
}
