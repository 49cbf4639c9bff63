package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.PracticeResult

class PracticeResultCoroutine(
    private val repository: LocalSourceConfig
) {
    /**
     * Success may carry null when there is no record or no database. Only an exception gives an
     * Error with code -1.
     */
    suspend operator fun invoke(): Resource<PracticeResult?> = try {
        val practiceResult: PracticeResult? = repository.database
            ?.getPracticeResultDao()?.getLastRecord()
        Resource.Success(practiceResult)
    } catch (e: Exception) {
        Resource.Error(e, -1)
    }
}

/** The practice result stored last, as the result-details screen reads it. */
suspend fun practiceResultCoroutine(repository: LocalSourceConfig): Resource<PracticeResult?> =
    PracticeResultCoroutine(repository)()
