/*
 * Loads the exam whose id is the stored quiz id, returning Success(null) when the database or its
 * exam DAO is absent and Error with code -1 on any exception.
 */
package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.Exam

suspend fun MeritListLocalSource.getExam():Resource<Exam?>
{
    return try {

        val db = appDatabase ?: return Resource.Success(null)

        val dao = db.getExamDao() ?: return Resource.Success(null)

        val id = sharedPref.quizId

        val response = dao.findExamById(id)

        Resource.Success(response)

    }
    catch (x:Exception)
    {
        Resource.Error(x, -1)
    }
}
