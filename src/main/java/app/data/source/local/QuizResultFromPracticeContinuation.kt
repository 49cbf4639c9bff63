package app.data.source.local

import app.data.dao.CategoryDaoImpl
import app.data.dao.QuizDaoImpl
import app.data.dao.QuizResultDao
import app.core.Resource
import com.valrimex.job_preparation.data.model.pojo.MyQuizRes
import java.text.SimpleDateFormat

/**
 * Returns Success(null) rather than Error when there is no database or no stored practice, so
 * callers must treat null as "nothing to show".
 */
suspend fun LocalSourceConfig.getQuizResultFromPractice(practiceId: Int, myPracticeId: Int): Resource.Result2<MyQuizRes?> {
    try {
        val localDb = database ?: return Resource.Result2.Success(null)
        // A missing result is allowed: every count below then falls back to 0.
        val quizResult = (localDb.getPracticeResultDao() as? QuizResultDao)?.findByUserAndQuiz(appSharedPref.getAuthTokenId(), practiceId)
        val practice = (localDb.getUserSignInDao() as? QuizDaoImpl)?.getQuizByIdAndUser(userId = appSharedPref.getAuthTokenId(), practiceId = practiceId) ?: return Resource.Result2.Success(null)
        // Unlike the other DAO lookups this cast is unchecked; a mismatch throws and is returned
        // as Error(e, -1).
        val category = (localDb.getExamDao() as CategoryDaoImpl).getCategory(categoryId = practice.rootCat)
        return Resource.Result2.Success(
            MyQuizRes(
                id = practiceId,
                my_quiz_id = myPracticeId,
                root_cat = category.title,
                score = quizResult?.right_ans?.size ?: 0,
                wrong_ans = quizResult?.wrong_ans_ques?.size ?: 0,
                not_ans = quizResult?.not_ans?.size ?: 0,
                created_time = SimpleDateFormat("yyyy-MM-dd").format(practice.created_time),
            )
        )
    } catch (e: Exception) {
        return Resource.Result2.Error(e, -1)
    }
}
