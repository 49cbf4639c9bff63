/*
 * Refreshes live-exam program data and exposes the practice results stored on this device.
 * getProgramData reads the cached update date, fetches from the remote source and saves a
 * successful result, each step on Dispatchers.IO. It reports only Success(true), not the fetched
 * data.
 */
package app.data.repository

import app.data.remote.ProgramCoroutine
import app.data.remote.ProgramRequest
import app.data.source.local.DbInfoFetch
import app.data.source.local.ProgramDataLocalSource
import app.data.source.local.SaveProgramDataCoroutine
import app.data.source.local.practiceResultList
import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.PracticeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramDataRepo(val localSource: ProgramDataLocalSource,
                      val remoteSource : ProgramRequest){

    suspend fun getProgramData(): Resource<Boolean> {
        val dbInfo = withContext(Dispatchers.IO) {
            DbInfoFetch(localSource,"exam/v3/live-exams/").fetch()
        }
        // When no DBInfo is cached, updateDate is null and the fetch runs without a date.
        val updateDate = dbInfo?.update_date
        val apiResponse = withContext(Dispatchers.IO) {
            ProgramCoroutine(remoteSource, updateDate)()
        }

        // An Error is returned as is. Any other non-success state becomes Loading and skips the
        // save.
        when (apiResponse) {
            is Resource.Success -> {
                val apiST = apiResponse.data
                withContext(Dispatchers.IO) {
                    SaveProgramDataCoroutine(localSource, apiST)()
                }
                return Resource.Success(true)
            }
            is Resource.Error -> return apiResponse
            else -> return Resource.Loading
        }
    }

    /** The practice results stored on this device. */
    suspend fun getPracticeResults(): Resource<List<PracticeResult>?> = localSource.practiceResultList()
}
