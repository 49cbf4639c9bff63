/*
 * Pairs a nullable database with preferences; the merit-list extension functions read both.
 */
package app.data.source.local

import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.db.AppDatabase

class MeritListLocalSource(@JvmField val appDatabase:AppDatabase?,@JvmField val sharedPref:AppPreferences) {
}
