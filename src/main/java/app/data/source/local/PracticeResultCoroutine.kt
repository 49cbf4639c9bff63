package app.data.source.local

import app.data.dao.PracticeResultDao
import app.model.Result2
import com.valrimex.job_preparation.data.model.pojo.PracticeResult

class PracticeResultCoroutine(
    private val repository: LocalSourceConfig
) {
    /**
     * Success may carry null when there is no record or no database. Only an exception gives an
     * Error with code -1.
     */
    suspend operator fun invoke(): Result2<PracticeResult?> = try {
        val practiceResult: PracticeResult? = repository.database
            ?.getPracticeResultDao()?.getLastRecord()
        Result2.Success(practiceResult)
    } catch (e: Exception) {
        Result2.Error(e, -1)
    }
}

/** The practice result stored last, as the result-details screen reads it. */
suspend fun practiceResultCoroutine(repository: LocalSourceConfig): Result2<PracticeResult?> =
    PracticeResultCoroutine(repository)()
