package app.data.source.local

import app.core.Resource
import com.valrimex.job_preparation.data.model.pojo.DBInfo

/**
 * With no database, or no matching row, data is null yet the result is Success.
 */
suspend fun DatabaseHolder.getDBInfo(): Resource.Result2<DBInfo?> {
    return try {
        Resource.Result2.Success(data = database?.getPracticeDao()?.getDbInfo("accounts/v1/user-info/"))
    } catch (e: Exception) {
        Resource.Result2.Error(e, -1)
    }
}
