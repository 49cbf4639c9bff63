package app.data.source.local

import app.model.Resource
import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.Exam

/**
 * Both members are fields read by the extension functions in this package; appDatabase may be
 * null.
 */
class MeritListLocalSource(@JvmField val appDatabase:AppDatabase?,@JvmField val sharedPref:AppPreferences) {
}
