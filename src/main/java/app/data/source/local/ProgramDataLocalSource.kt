package app.data.source.local

import app.model.Resource
import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import com.valrimex.job_preparation.data.model.pojo.QuizResultExtension
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

class ProgramDataLocalSource(
    val database: AppDatabase?,
    val appSharedPref: AppPreferences
) {
    /** The signed-in user's results of every purchased exam. */
    suspend fun fetchResultList(): Resource<Pair<ArrayList<ProgramResultExtension>, ArrayList<QuizResultExtension>>> =
        FetchResultListCoroutine(this)()

    /** The stored sign-in record of the signed-in user. */
    suspend fun getUserInfo(): Resource<UserSignInApiResponse?> = GetUserInfoCoroutine(this)()
}
