/*
 * Builds study category containers from sub-categories fetched through QBankRepo and attaches
 * counts read from AppPreferences. getStudyCategories fetches one page by offset and limit and
 * passes it to convertStudyCategories, which asks getTotalQuestion for each category's question
 * count. appSharedPref is lateinit and must be set before converting or counting. Errors from
 * QBankRepo are replaced with a fixed "no categories found" error carrying code -1.
 */
package app.data.repository

import app.model.Resource
import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.model.data_structure.StudyCategoryContainer
import com.valrimex.job_preparation.data.model.pojo.Analytics
import com.valrimex.job_preparation.data.model.pojo.Category

class StudyCategoryRepo(private val qBankRepo: QBankRepo) {

    lateinit var appSharedPref: AppPreferences

    suspend fun getStudyCategories(offset: Int, limit: Int): Resource<List<StudyCategoryContainer?>?> {
        val response = qBankRepo.getSubCategories(offset, limit)

        return when (response) {
            is Resource.Success -> {
                // Null data is treated as an empty list, so the result is Success with no
                // containers rather than an error.
                val data = response.data ?: emptyList<Category>()

                convertStudyCategories(data)
            }
            is Resource.Error -> {
                Resource.Error(Exception("no categories found"), -1)
            }
            is Resource.Loading -> Resource.Loading
        }

    }

    suspend fun convertStudyCategories(categories: List<Category>): Resource<List<StudyCategoryContainer?>?> {
        val studyCategoryModels: MutableList<StudyCategoryContainer?> = ArrayList()
        for (category in categories) {
            val studyCategoryContainer = StudyCategoryContainer(category)
            studyCategoryContainer.totalQuestion(getTotalQuestion(studyCategoryContainer.category))
            // The preference value from getCategory is used as the sub-category count, the same
            // value getTotalQuestion checks.
            studyCategoryContainer.totalSubCategory(appSharedPref.getCategory(category.id))
            studyCategoryModels.add(studyCategoryContainer)
        }

        return Resource.Success(studyCategoryModels)
    }

    suspend fun getAnalyticsCategories(analytics_type: Int): Resource<List<Analytics>> {
        val response = qBankRepo.getAnalyticsCategories(analytics_type)

        return when (response) {
            is Resource.Success -> {
                Resource.Success(response.data)
            }
            is Resource.Error -> {
                Resource.Error(Exception("no categories found"), -1)
            }
            is Resource.Loading -> Resource.Loading
        }
    }

    suspend fun getTotalQuestion(category: Category): Int {
        // A count of zero or less means the category has no sub-categories, so its own stored
        // question count is used.
        val totalSubCategory = appSharedPref.getCategory(category.id)

        return if (totalSubCategory <= 0) {
            appSharedPref.getQuestionUnderCategory(category.id)

        } else {
            // Questions are summed over the sub-categories, e.g. ids 5 and 8 holding 10 and 4
            // questions give 14.
            val subCategoryIds = qBankRepo.getSubCategoryIds(category.id)
            var totalQuestion = 0
            for (i in subCategoryIds.indices) {
                totalQuestion += appSharedPref.getQuestionUnderCategory(subCategoryIds.get(i).toInt())
            }
            totalQuestion
        }
    }


}
