/*
 * Reads the exam matching the quiz id stored in preferences from the local database and reports
 * the outcome as a Resource.
 */
package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Exam

class ExamLoader (private val source: LocalSourceDependencies) {
     suspend fun getExam(): Resource<Exam?> {
        try {
            val db = source.database ?: return Resource.Success(null)
            val dao = db.getExamDao()
            val id: Int = source.appSharedPref.getQuizId()
            val exam: Exam? = dao.findExamById(id);
            return Resource.Success(exam)

        } catch (errorException: Exception) {
            // Any exception from the DAO or preferences becomes an error carrying code -1.
            return Resource.Error(errorException, -1)
        }
    }
}
