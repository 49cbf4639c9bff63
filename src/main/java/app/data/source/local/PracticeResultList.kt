/*
 * Lists practice results from the local database as Success, which is null if the database or DAO
 * is null, or as Error(e, -1) on any exception.
 */
package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.PracticeResult

internal suspend fun ProgramDataLocalSource.practiceResultList(): Resource<List<PracticeResult>?> = try {
    val data = database?.getPracticeResultDao()?.list()
    Resource.Success(data)
} catch (e: Exception) {
    Resource.Error(e, -1)
}
