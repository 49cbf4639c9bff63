/*
 * Wraps QBankRepo lookups and records study progress in AppPreferences, keeping a per-question
 * flag in its cache and a solved count per category. The appSharedPref field must be assigned
 * before getStudyQuestionByFlag or studyQuestionFlag is called, or Kotlin throws
 * UninitializedPropertyAccessException. When a question is first marked 1, one is added to the
 * solved count of its category, of each ancestor and of the -1 key.
 */
package app.data.repository

import app.model.Resource
import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.Question

class StudyQuestionRepo(
    val qBankRepo: QBankRepo,
) {

    lateinit var appSharedPref: AppPreferences

    suspend fun getStudyCategoryQuestions(categoryId: Int): Resource<List<Category>> {

        return when (val res = qBankRepo.getQuestionByCategoryId(categoryId)) {
            is Resource.Error -> {
                // The error from qBankRepo is dropped and replaced with a fixed message and code
                // -1.
                Resource.Error(Exception("no categories found"), -1)
            }
            is Resource.Success -> {
                Resource.Success(res.data)
            }
            is Resource.Loading -> {
                Resource.Loading
            }
        }
    }

    suspend fun getStudyQuestionByFlag(categoryId: Int): Resource<List<Question>> {

        return when (appSharedPref.getCategoryType()) {
            // Category types 1 and 2 use the model/previous query; every other type, including
            // unknown ones, uses the flag query.
            1, 2 -> {
                qBankRepo.getStudyQuestionForModelORPrevious(categoryId)
            }
            else -> {
                qBankRepo.getStudyQuestionByFlag(categoryId)
            }
        }
    }

    suspend fun studyQuestionFlag(
        questionId: Int,
        categoryId: Int,
        flag: Int,
    ) {

        val alreadySolved = appSharedPref.cache.getIntOrDefault(questionId.toString(), -1)
        // A question already stored as 1 is locked: later calls change neither its flag nor any
        // count, so each question is counted once.
        if (alreadySolved == 1) return

        appSharedPref.cache.putInt(questionId.toString(), flag) //save the question's flag

        var count = appSharedPref.getSolvedQuestionCount(categoryId)

        // Other flags only overwrite the stored flag and leave every count untouched.
        if (flag == 1) {
            count++
            appSharedPref.saveSolvedQuestionCount(categoryId, count)

            when (val initialRes = qBankRepo.getCategory(categoryId)) {
                is Resource.Success -> {
                    var parent: Int? = initialRes.data.parent

                    // the count under -1 is also raised when the top category is reached
                    while (true) {
                        // Example: category 5 with parent 3, whose parent is null, raises 5, then
                        // 3, then -1, each by one.
                        val id = parent ?: -1
                        count = appSharedPref.getSolvedQuestionCount(id)
                        count++
                        appSharedPref.saveSolvedQuestionCount(id, count)

                        if (parent == null) break

                        when (val result = qBankRepo.getCategory(id)) {
                            is Resource.Success -> {
                                parent = result.data.parent
                            }
                            else -> {
                                // A failed lookup ends the walk early, so the remaining ancestors
                                // and -1 are not raised.
                                break
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
