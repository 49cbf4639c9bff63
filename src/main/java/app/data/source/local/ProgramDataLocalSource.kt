package app.data.source.local

import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.db.AppDatabase

class ProgramDataLocalSource(
    val database: AppDatabase?,
    val appSharedPref: AppPreferences
)
