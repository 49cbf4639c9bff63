/*
 * Builds a practice summary for the current user from the local quiz result, quiz and category
 * rows. It returns Success(null) when the database or quiz is missing, and Error on any exception.
 */
package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.MyQuizRes
import java.text.SimpleDateFormat

suspend fun LocalSourceConfig.getQuizResultFromPractice(practiceId: Int, myPracticeId: Int): Resource<MyQuizRes?> {
    try {
        val localDb = database ?: return Resource.Success(null)
        // The result row may be null, and then every answer count falls back to 0.
        val quizResult = localDb.getQuizResultDao().findByUserAndQuiz(appSharedPref.getUserId(), practiceId)
        val practice = localDb.getQuizDao().getQuizByIdAndUser(userId = appSharedPref.getUserId(), practiceId = practiceId) ?: return Resource.Success(null)
        val category = localDb.getCategoryDao().getCategory(categoryId = practice.rootCat)
        // Counts are list sizes, myPracticeId becomes quiztype, and the quiz's creation time keeps
        // only year-month-day.
        return Resource.Success(
            MyQuizRes(
                quizId = practiceId,
                quiztype = myPracticeId,
                title = category.title,
                total_right = quizResult?.right_ans?.size ?: 0,
                total_wrong = quizResult?.wrong_ans_ques?.size ?: 0,
                total_not_ans = quizResult?.not_ans?.size ?: 0,
                created_time = SimpleDateFormat("yyyy-MM-dd").format(practice.created_time),
            )
        )
    } catch (e: Exception) {
        return Resource.Error(e, -1)
    }
}
