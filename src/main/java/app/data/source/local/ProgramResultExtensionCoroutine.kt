/*
 * Loads an exam by id together with the current user's result for it, and returns both in a
 * ProgramResultExtension wrapped in a Resource. The top-level function builds the class and
 * invokes it at once.
 */
package app.data.source.local

import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension
import app.model.Resource

class ProgramResultExtensionCoroutine(private val config : LocalSourceConfig, private val id : Int) {

    suspend operator fun invoke(): Resource<ProgramResultExtension?> {
        return try {
            var programResultExtension : ProgramResultExtension? = null
            val exam = config.database?.getExamDao()?.findExamById(id)

            //normally this shouldn't null, just in case
            if (exam != null) {
                // The result is looked up by exam id and user id, and can itself be null through
                // the safe calls.
                val result = config.database?.getResultDao()?.findByExamAndUser(id, config.appSharedPref.getUserId())
                programResultExtension = ProgramResultExtension(result, exam)
            }


            // Success(null) means no exam was found for the id; it is not reported as an Error.
            Resource.Success(programResultExtension)
        } catch (e: Exception) {
            // Any exception from the lookups becomes an Error with code -1.
            Resource.Error(e, -1)
        }
    }
}

suspend fun programResultExtensionCoroutine(config: LocalSourceConfig, id: Int): Resource<ProgramResultExtension?> =
    ProgramResultExtensionCoroutine(config, id)()
