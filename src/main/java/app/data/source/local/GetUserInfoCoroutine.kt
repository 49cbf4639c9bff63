package app.data.source.local

import app.model.Result2 as Result
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

class GetUserInfoCoroutine(private val source: ProgramDataLocalSource)  {
    suspend operator fun invoke(): Result<UserSignInApiResponse?> {
        return try {
            val data = source.database?.getUserSignInDao()?:return Result.Success(null)
            val data2 = data.getUserSignIn(source.appSharedPref.getAuthTokenId())
            Result.Success(data2)
        } catch (e: Exception) {
            Result.Error(e, -1)
        }
    }
}
