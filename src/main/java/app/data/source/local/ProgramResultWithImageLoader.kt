package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

/**
 * The live-exam results of the signed-in user, each exam with its program image: the program half
 * of [FetchResultListCoroutine].
 */
class ProgramResultWithImageLoader(private val localSource: ProgramDataLocalSource) {
    /**
     * Keeps only the first half of the pair. An Error passes through unchanged, and Loading maps
     * to Loading.
     */
    suspend operator fun invoke(): Resource<List<ProgramResultExtension>> =
        when (val result = FetchResultListCoroutine(localSource)()) {
            is Resource.Success -> Resource.Success(result.data.first)
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
}
