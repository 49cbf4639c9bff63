package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

class GetUserInfoCoroutine(private val source: ProgramDataLocalSource)  {
    suspend operator fun invoke(): Resource<UserSignInApiResponse?> {
        return try {
            val data = source.database?.getUserSignInDao()?:return Resource.Success(null)
            val data2 = data.getUserSignIn(source.appSharedPref.getAuthTokenId())
            Resource.Success(data2)
        } catch (e: Exception) {
            Resource.Error(e, -1)
        }
    }
}
