package app.data.source.local

import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.db.AppDatabase

/**
 * database may be null, so callers must guard every DAO access.
 */
class LocalSourceDependencies(
    val appSharedPref: AppPreferences,
    val database: AppDatabase?
)
