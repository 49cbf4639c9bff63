/*
 * Stores the user's sign-in info response and records its last_modified value under the user-info
 * path, returning the DbInfo row id, or null without a database.
 */
package app.data.source.local

import com.valrimex.job_preparation.data.model.pojo.DBInfo
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

class UserInfoSave(
    private val authSource: DatabaseHolder,
    private val response: UserSignInApiResponse,
) {
    suspend fun save(): Long? {
        val path = "accounts/v1/user-info/"
        authSource.database?.getUserSignInDao()?.insert(response)
        val dbInfo = DBInfo(path, response.last_modified)
        return authSource.database?.getDbInfoDao()?.insertDbInfo(dbInfo)
    }
}
