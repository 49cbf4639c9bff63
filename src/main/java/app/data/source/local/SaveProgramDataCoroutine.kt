package app.data.source.local

import com.valrimex.job_preparation.data.model.pojo.DBInfo
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse

class SaveProgramDataCoroutine(private val source: ProgramDataLocalSource, private val response: ProgramApiResponse)  {
    suspend operator fun invoke(): Long? {
        val dbName = "exam/v3/live-exams/"
        source.database?.getCategoryDao()?.insertPrograms(response.programs)
        source.database?.getQuestionDao()?.insertExams(response.exams)
        source.database?.getQuizResultDao()?.insertQuestions(response.questions)
        source.database?.getBookmarkDao()?.insertResults(response.results)
        return source.database?.getPracticeDao()?.insertDbInfo(DBInfo(dbName, response.last_modified))
    }
}
