package app.data.source.local

import com.valrimex.job_preparation.data.model.pojo.DBInfo
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse

class SaveProgramDataCoroutine(private val source: ProgramDataLocalSource, private val response: ProgramApiResponse)  {
    suspend operator fun invoke(): Long? {
        val dbName = "exam/v3/live-exams/"
        source.database?.getProgramDao()?.insertPrograms(response.programs)
        source.database?.getExamDao()?.insertExams(response.exams)
        source.database?.getProgramsQuestionDao()?.insertQuestions(response.questions)
        source.database?.getResultDao()?.insertResults(response.results)
        return source.database?.getDbInfoDao()?.insertDbInfo(DBInfo(dbName, response.last_modified))
    }
}
