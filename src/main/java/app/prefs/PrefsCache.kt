/*
 * Keeps one private SharedPreferences file per process. getInstance creates the wrapper at most
 * once under a lock, and the put and remove methods commit asynchronously through apply. The
 * getters pass a default straight to SharedPreferences.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own preferences file, opened once per process. Missing ints read as -1 and missing
 * strings as "".
 */
class PrefsCache private constructor(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String): Int = getIntOrDefault(key, -1)

    fun getIntOrDefault(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getString(key: String): String = getStringOrDefault(key, "")

    fun getStringOrDefault(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun removeKey(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        @Volatile
        private var instance: PrefsCache? = null

        @JvmStatic
        fun getInstance(context: Context): PrefsCache =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating separate instances. The application context is kept so that no activity
                // outlives its screen.
                instance ?: PrefsCache(context.applicationContext ?: context).also { instance = it }
            }
    }
}
