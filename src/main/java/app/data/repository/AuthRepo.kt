/*
 * Loads the signed-in user's info in three steps: a local DB lookup, a remote call and a local
 * save, each on Dispatchers.IO. Any step that does not succeed ends the method with its own
 * Resource.
 */
package app.data.repository

import app.data.remote.AuthRequest
import app.data.remote.UserSignInCoroutine
import app.data.source.local.DatabaseHolder
import app.data.source.local.getDBInfo
import app.data.source.local.UserInfoSave
import app.model.Resource
import com.valrimex.job_preparation.data.networking.SafeApiRequest
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepo(
    val localSource: DatabaseHolder,
    val remoteSource: AuthRequest
) : SafeApiRequest() {


    suspend fun fetchUserInfo(): Resource<UserSignInApiResponse> {
        val dbInfoApiResponse = withContext(Dispatchers.IO) {
            localSource.getDBInfo()
        }

        // A failed or still-loading DB lookup returns early. The network call runs only after a
        // Success supplies the update date, which may be null.
        val updateDate = when (dbInfoApiResponse) {
            is Resource.Success -> dbInfoApiResponse.data?.update_date
            is Resource.Error -> return dbInfoApiResponse
            else -> return Resource.Loading
        }

        val apiResponse= withContext(Dispatchers.IO) {
            UserSignInCoroutine(remoteSource, updateDate)()
        }

        // On success the response is saved locally first, then returned unchanged to the caller.
        return when (apiResponse) {
            is Resource.Success -> {
                val apiST = (apiResponse as Resource.Success).data
                withContext(Dispatchers.IO) {
                    UserInfoSave(localSource, apiST).save()
                }
                apiResponse
            }
            is Resource.Error -> apiResponse
            else -> Resource.Loading
        }
    }
}
