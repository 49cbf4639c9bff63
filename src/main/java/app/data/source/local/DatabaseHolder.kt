package app.data.source.local

import app.model.Resource
import com.valrimex.job_preparation.data.db.AppDatabase

/**
 * Holds a nullable database so callers share one reference and skip work when it is absent.
 */
class DatabaseHolder(val database: AppDatabase?) {
    /** Wipes every table of the signed-in session. */
    suspend fun clearDatabase(): Resource<Unit> = AuthDataClearer(this).clearDatabase()
}
