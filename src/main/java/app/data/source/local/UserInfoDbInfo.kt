/*
 * Reads the stored DBInfo row keyed by the user-info path, giving Success(null) when no database
 * exists.
 */
package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.DBInfo

suspend fun DatabaseHolder.getDBInfo(): Resource<DBInfo?> {
    return try {
        Resource.Success(data = database?.getDbInfoDao()?.getDbInfo("accounts/v1/user-info/"))
    } catch (e: Exception) {
        Resource.Error(e, -1)
    }
}
