/*
 * Fetches question bank data from a remote service: the category list, one question bank by id and
 * key, and the practice questions for a practice id. Each method returns a Resource, so callers
 * branch on Success or Error with a code instead of catching exceptions.
 */
package app.data.remote

import app.model.Resource
import com.valrimex.job_preparation.common.NoInternetException
import com.valrimex.job_preparation.common.RetroApiException
import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.response.QuestionBankResponse
import com.valrimex.job_preparation.data.networking.service.TempQuestionBankService

/**
 * Each call checks connectivity, then runs through apiRequest, and turns every Exception into a
 * Resource instead of letting it escape to the caller.
 */
class QuestionBankRemoteApi(
    private val questionBankService: TempQuestionBankService,
    private val interceptor: NetworkConnectionInterceptor
) : SafeApiRequest() {

    /**
     * Returns only the categories field of the service response, while the other two methods hand
     * back the response itself.
     */
    suspend fun getCategories() : Resource<List<Category>> {
         return try {
            // The connectivity check sits inside the try, so a missing connection also comes back
            // as Resource.Error with code -1.
            if (!interceptor.isInternetAvailable()) throw NoInternetException("No network connection")
            val response = apiRequest { questionBankService.getCategoryList() }
            Resource.Success(response.categories)
        } catch (e: Exception) {
            // A RetroApiException keeps the error code it carries, but every other exception,
            // NoInternetException included, gets -1, so that code alone does not say whether the
            // network was missing.
            if (e is RetroApiException) Resource.Error(e, e.errorCode)
            else Resource.Error(e, -1)
        }
    }

    /**
     * bankKey may be null and is passed unchanged to getQuestionBankDB.
     */
    suspend fun getQBankResponse(bankId: Int, bankKey: String?): Resource<QuestionBankResponse> {
        return try {
            if (!interceptor.isInternetAvailable()) throw NoInternetException("No network connection")
            val response = apiRequest { questionBankService.getQuestionBankDB(bankId, bankKey) }
            Resource.Success(response)
        } catch (e: Exception) {
            if (e is RetroApiException) Resource.Error(e, e.errorCode)
            else Resource.Error(e, -1)
        }
    }


    /**
     * The service result is wrapped as is, so apiRequest here yields the question list directly.
     */
    suspend fun getPracticeQBankResponse(practiceId: Int): Resource<List<Question>> {
        return try {
            if (!interceptor.isInternetAvailable()) throw NoInternetException("No network connection")
            val response = apiRequest { questionBankService.getPracticeQuestions(practiceId) }
            Resource.Success(response)
        } catch (e: Exception) {
            if (e is RetroApiException) Resource.Error(e, e.errorCode)
            else Resource.Error(e, -1)
        }
    }
}
