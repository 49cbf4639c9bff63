package app.data.source.local

import app.model.Result2
import com.valrimex.job_preparation.data.model.pojo.PracticeResult

/**
 * A missing database gives a success holding null, not an error.
 */
internal suspend fun ProgramDataLocalSource.practiceResultList(): Result2<List<PracticeResult>?> = try {
    val data = database?.getPracticeResultDao()?.list()
    Result2.Success(data)
} catch (e: Exception) {
    Result2.Error(e, -1)
}
