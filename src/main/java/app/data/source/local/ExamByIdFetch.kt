/*
 * Loads the exam whose id is the stored quiz id and marks whether the stored user bought it and
 * already has a result for it. It then wraps the exam and the result in a Resource;
 * updateExamState runs first, outside the error handling.
 */
package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

class ExamByIdFetch(
    private val source: ExamLocalSource,
) {
    suspend fun getExamById(): Resource<ProgramResultExtension> {
        source.updateExamState()
        return try {
            val exam = source.database?.getExamDao()?.findExamById(source.appSharedPref.quizId)

            val userPurchasedData =
                source.database?.getUserSignInDao()?.getBillingProfile(source.appSharedPref.userId)


            val purchasedIds = userPurchasedData?.purchased_exams?.toMutableSet()
                ?: mutableSetOf()


            if (exam != null) {
                exam.purchased = purchasedIds.contains(exam.id)
            }

            val result = source.database?.getResultDao()
                ?.findByExamAndUser(source.appSharedPref.quizId, source.appSharedPref.userId)
            exam?.participated = result != null

            // If no exam is found, the non-null assertion throws and the catch returns
            // Resource.Error with code -1 instead of Success.
            val data = ProgramResultExtension(result = result, exam = exam!!)
            Resource.Success(data)
        } catch (e: Exception) {
            Resource.Error(e, code = -1)
        }
    }
}
