package app.data.repository

import app.data.source.local.LocalSourceConfig
import com.valrimex.job_preparation.data.model.pojo.ProgramResultExtension

/**
 * Holds a LocalSourceConfig so it can be passed around as a single object.
 */
class ResultDetailsRepo(val localSource: LocalSourceConfig)

/** Stores the exam result of the program shown, when it has one. */
suspend fun ResultDetailsRepo.updateExamResult(program: ProgramResultExtension) {
    /**
     * Nothing is stored when the program has no result, or when the database or its result DAO is
     * null.
     */
    program.result?.let { localSource.database?.getResultDao()?.insertResult(it) }
}

/** Marks the exam as taken on this device ("true" under its id). */
suspend fun ResultDetailsRepo.markSubmitted(id: Int) {
    // Uses the same key as updateExamState, so a later status update overwrites this marker.
    localSource.appSharedPref.cache.putString(id.toString(), "true")
}

/** Stores the raw status under the exam's id, where [markSubmitted] keeps "true". */
suspend fun ResultDetailsRepo.updateExamState(id: Int, status: Int) {
    localSource.appSharedPref.cache.putString(id.toString(), status.toString())
}
