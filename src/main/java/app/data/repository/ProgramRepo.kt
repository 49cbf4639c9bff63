package app.data.repository

import app.data.remote.AnalyticsApiResponseCoroutine
import app.data.remote.PracticeSubmissionApiResponseCoroutine
import app.data.remote.ProgramApiResponseCoroutine
import app.data.remote.ProgramRemoteRequest
import app.data.remote.UserExamApiResponseCoroutine
import app.data.source.local.ProgramLocalSource
import app.model.Resource
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.response.PracticeSubmissionApiResponse
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse
import com.valrimex.job_preparation.data.networking.response.UserAnalyticsApiResponse
import com.valrimex.job_preparation.data.networking.response.UserExamsApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * defaultSharedPref must be assigned before updateAnalyticsCategories runs, or the lateinit access
 * throws.
 */
class ProgramRepo(val localSource: ProgramLocalSource, val remoteSource: ProgramRemoteRequest) : SafeApiRequest() {

    // ---------------- Public Var ---------------- //
    lateinit var defaultSharedPref: SessionPreferences

    // -------------- Public Methods -------------- //

    /**
     * Api call to get user exam information from the server based on lastUpdateDate.
     * On success-save data to local datasource
     */
    suspend fun fetchExamInfo(): Resource<UserExamsApiResponse> {
        // Only the stored update date is sent, so the server can return changes since then; null
        // means no local DB info yet.
        val lastUpdateDate = localSource.getDBInfo("exam/v3/user-exams/")?.update_date

        // The request runs on the IO dispatcher; only a Success result is saved locally before
        // being returned.
        val apiResponse = withContext(Dispatchers.IO, UserExamApiResponseCoroutine(remoteSource, lastUpdateDate))

        when(apiResponse){
            is Resource.Success -> {
                // Save api response to Db
                localSource.saveUserExamsResponse(apiResponse.data)

                // Return api response
                return apiResponse
            }

            is Resource.Error -> {
                // Return api error
                return apiResponse
            }

            else -> {}
        }

        // Returned when the request result is neither Success nor Error.
        return Resource.Loading
    }

    /**
     * Get user submitted practices info from the server based on lastUpdateDate.
     * On success-save data to local datasource
     */
    suspend fun fetchPracticeSubmission(): Resource<PracticeSubmissionApiResponse> {
        val lastUpdateDate = localSource.getDBInfo("questions/v3/practice-submissions/")?.update_date

        val apiResponse = withContext(Dispatchers.IO, PracticeSubmissionApiResponseCoroutine(remoteSource, lastUpdateDate))
        when(apiResponse){
            is Resource.Success -> {
                // Save api response to Db
                localSource.savePracticeSubmissionResponse(apiResponse.data)

                // Return api response
                return apiResponse
            }

            is Resource.Error -> {
                // Return api error
                return apiResponse
            }

            else -> {}
        }

        return Resource.Loading
    }

    /**
     * Get all user programs from the server based on lastUpdateDate.
     * On success-save data to local datasource
     */
    suspend fun fetchPrograms(): Resource<ProgramApiResponse> {
        val lastUpdateDate = localSource.getDBInfo()?.update_date

        val apiResponse = withContext(Dispatchers.IO, ProgramApiResponseCoroutine(remoteSource, lastUpdateDate))
        when(apiResponse){
            is Resource.Success -> {
                // Save api response to Db
                localSource.saveProgramResponse(apiResponse.data)

                // Return api response
                return apiResponse
            }

            is Resource.Error -> {
                // Return api error
                return apiResponse
            }

            else -> {}
        }

        return Resource.Loading
    }

    /**
     * Get user analytics info from the server based on lastUpdateDate.
     * If user has past attempted analytics then update local analytics subcategories
     */
    suspend fun fetchAnalyticsFromServer(): Resource<UserAnalyticsApiResponse> {
        // The analytics endpoint's own stored update date is sent; a null date (no DB info yet) is
        // passed through to the request as is.
        val lastUpdateDate = localSource.getDBInfo("questions/v3/analytics/")?.update_date

        val apiResponse = withContext(Dispatchers.IO, AnalyticsApiResponseCoroutine(remoteSource, lastUpdateDate))
        when(apiResponse){
            is Resource.Success -> {
                // Save api response to Db
                localSource.saveAnalyticsResponse(apiResponse.data)

                // Update local subcategory counts
                if (apiResponse.data.analytics.toString() != "[]"){
                    // Runs after the response is saved so the recount reads the newly stored
                    // categories.
                    updateAnalyticsCategories()
                }

                return apiResponse
            }

            is Resource.Error -> {
                // Return api error
                return apiResponse
            }

            else -> {}
        }

        // Reached only for results that are neither Success nor Error, so callers must handle
        // Loading as an unfinished fetch.
        return Resource.Loading
    }

    /**
     * Store each analytics category's subcategory count on local pref storage,
     * with the corresponding category Id as key.
     */
    suspend fun updateAnalyticsCategories(){
        // A null category list is treated as empty, so no counts are written.
        val categories = localSource.getAnalyticsCategories() ?: emptyList()
        for (category in categories){
            val subCategories = localSource.getAnalyticsSubCategories(category)
            if (subCategories != null){
                // Keys are the category's toString(), so readers must build the same key; a null
                // subcategory list leaves any earlier count in place.
                defaultSharedPref.prefs.edit().putInt(category.toString(), subCategories.size).apply()
            }
        }
    }
}
