/*
 * Bundles the app preferences with a database that may be absent.
 */
package app.data.source.local

import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.db.AppDatabase

class LocalSourceConfig (
    val appSharedPref: AppPreferences,
    val database: AppDatabase?
)
