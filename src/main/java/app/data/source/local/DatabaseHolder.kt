package app.data.source.local

import com.valrimex.job_preparation.data.db.AppDatabase

/**
 * Holds a nullable database so callers share one reference and skip work when it is absent.
 */
class DatabaseHolder(val database: AppDatabase?)
