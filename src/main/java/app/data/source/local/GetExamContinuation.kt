package app.data.source.local

import app.model.Result2
import com.valrimex.job_preparation.data.model.pojo.Exam

/**
 * Looks up the exam whose id is the stored quizId, giving Success(null) when the database or its
 * DAO is missing.
 */
suspend fun MeritListLocalSource.getExam():Result2<Exam?>
{
    return try {

        val db = appDatabase ?: return Result2.Success(null)

        val dao = db.getExamDao() ?: return Result2.Success(null)

        val id = sharedPref.quizId

        val response = dao.findExamById(id)

        Result2.Success(response)

    }
    catch (x:Exception)
    {
        Result2.Error(x, -1)
    }
}
