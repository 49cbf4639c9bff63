package app.data.source.local

import app.model.Result2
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
    suspend fun fetchResultList(): Result2<Pair<ArrayList<ProgramResultExtension>, ArrayList<QuizResultExtension>>> =
        FetchResultListCoroutine(this)()

    /** The stored sign-in record of the signed-in user. */
    suspend fun getUserInfo(): Result2<UserSignInApiResponse?> = GetUserInfoCoroutine(this)()
}
