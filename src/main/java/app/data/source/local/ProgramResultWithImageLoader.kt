package app.data.source.local

import app.model.Result2
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

/**
 * The live-exam results of the signed-in user, each exam with its program image: the program half
 * of [FetchResultListCoroutine].
 */
class ProgramResultWithImageLoader(private val localSource: ProgramDataLocalSource) {
    suspend operator fun invoke(): Result2<List<ProgramResultExtension>> =
        when (val result = FetchResultListCoroutine(localSource)()) {
            is Result2.Success -> Result2.Success(result.data.first)
            is Result2.Error -> result
            Result2.Loading -> Result2.Loading
        }
}
