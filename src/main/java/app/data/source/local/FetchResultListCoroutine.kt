/*
 * Builds two lists of past results for the signed-in user by walking the exam IDs in the user's
 * billing profile: one pairs program results with their exams, the other pairs quiz results with
 * their exams. Each exam gets its program image set before it is added, and any exception becomes
 * an error resource with code -1.
 */
package app.data.source.local

import app.model.Resource

import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension

class FetchResultListCoroutine (private val localSource: ProgramDataLocalSource){
    suspend operator fun invoke(): Resource<Pair<ArrayList<ProgramResultExtension>,ArrayList<QuizResultExtension>>> {
        try {
            val results: ArrayList<ProgramResultExtension> = arrayListOf()
            val quizResults: ArrayList<QuizResultExtension> = arrayListOf()
            // If the database, a DAO or the billing profile is null, the list is empty and the
            // call returns Success with two empty lists.
            val purchases : List<Int> = localSource.database?.getUserSignInDao()?.getBillingProfile(localSource.appSharedPref.getUserId())?.purchased_exams?: arrayListOf()

            // One exam ID can add to both lists, to one, or to neither; a quiz or result whose
            // exam lookup returns null is skipped.
            for (pur in purchases){
                val quiz = localSource.database?.getQuizResultDao()?.findByExamAndUser(pur, localSource.appSharedPref.getUserId())
                if(quiz != null){
                    val exam = localSource.database?.getExamDao()?.findExamById(pur)
                    if(exam!=null){
                        exam.programImage = localSource.database?.getProgramDao()?.getProgramImage(exam.program)
                        quizResults.add(QuizResultExtension(quiz, exam ))
                    }
                }
                val resultCache = localSource.database?.getResultDao()?.findByExamAndUser(pur, localSource.appSharedPref.getUserId())
                if (resultCache != null) {
                    // Looks the exam up again instead of reusing the lookup from the quiz branch.
                    val exam = localSource.database?.getExamDao()?.findExamById(pur)
                    if(exam!=null){
                        exam.programImage = localSource.database?.getProgramDao()?.getProgramImage(exam.program)
                        results.add(ProgramResultExtension(resultCache, exam ))
                    }
                }
            }
            // The first element holds program results and the second holds quiz results.
            return Resource.Success(Pair(results, quizResults))
        } catch (e: Exception) {
            return  Resource.Error(e, -1)
        }
    }
}
