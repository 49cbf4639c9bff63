package app.data.source.local

import app.data.dao.ExamDaoImpl
import app.model.Result2
import com.valrimex.job_preparation.data.model.pojo.Exam

class ExamLoader (private val source: LocalSourceDependencies) {
     suspend fun getExam(): Result2<Exam?> {
        try {
            // A missing database or DAO yields success with null, not an error.
            val db = source.database ?: return Result2.Success(null)
            val dao = db.getExamDao()
            val id: Int = source.appSharedPref.getQuizId()
            val exam: Exam? = dao.findExamById(id);
            return Result2.Success(exam)

        } catch (errorException: Exception) {
            return Result2.Error(errorException, -1)
        }
    }
}
