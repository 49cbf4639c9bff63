/*
 * Writes a downloaded archive response into the app database and reads back a stored sync record
 * by URL. saveArchiveData stores the exams, then the questions, and last a DBInfo row under a key
 * that getDbInfo can later look up.
 */
package app.data.source.local

import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.DBInfo
import com.valrimex.job_preparation.data.networking.response.ArchiveApiResponse

class ArchiveDataLocalSource(private val dataBase: AppDatabase, private val program: Int) {

    /** The program whose archive this source keeps (the repository builds the sync key from it). */
    val programId: Int get() = program

    suspend fun getDbInfo(url: String): DBInfo? = dataBase?.getDbInfoDao()?.getDbInfo(url)
    suspend fun saveArchiveData(jsonResponse: ArchiveApiResponse) {
        dataBase?.getExamDao()?.insertExams(jsonResponse.exams)
        dataBase?.getProgramsQuestionDao()?.insertQuestions(jsonResponse.questions)
        // The key embeds this source's program, so each program gets its own row; for example,
        // program 5 gives "exam/v3/archived-exams/?program_id=5", stored with the response's
        // last_modified.
        dataBase?.getDbInfoDao()
            ?.insertDbInfo(DBInfo("exam/v3/archived-exams/?program_id=${program}", jsonResponse.last_modified))
    }
}
