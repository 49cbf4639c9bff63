package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

class GetUserInfoCoroutine(private val source: ProgramDataLocalSource)  {
    suspend operator fun invoke(): Resource<UserSignInApiResponse?> {
        return try {
            val dao = source.database?.getUserSignInDao()?:return Resource.Success(null)
            val userSignIn = dao.getUserSignIn(source.appSharedPref.getUserId())
            Resource.Success(userSignIn)
        } catch (e: Exception) {
            Resource.Error(e, -1)
        }
    }
}
