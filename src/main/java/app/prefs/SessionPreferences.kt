/*
 * Stores sign-in and session values in the app-private "MY_SHARED_PREF" SharedPreferences file,
 * each write using its own editor committed with apply(), which updates memory at once and writes
 * to disk in the background. saveLoginSession copies profile fields and the token from a
 * TokenResponse, and authToken reads that token back. The other getters read keys that this class
 * writes only through saveValue or saveKeyTags, if at all.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.valrimex.job_preparation.data.networking.response.TokenResponse

/**
 * Wrapper around the "MY_SHARED_PREF" preferences.
 */
class SessionPreferences(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)

    // ------------------------------------------------------------------------
    // Generic pref access
    // ------------------------------------------------------------------------

    fun saveValue(key: String, value: String?) {
        // Android treats putString with a null value as removing the key, so saveValue(key, null)
        // deletes it.
        prefs.edit().putString(key, value).apply()
    }

    fun setFromMain(value: Boolean) {
        prefs.edit().putBoolean("FROM_MAIN", value).apply()
    }

    // ------------------------------------------------------------------------
    // Login / session
    // ------------------------------------------------------------------------

    fun saveLoginSession(response: TokenResponse?, signIn: String) {
        // userEmail
        prefs.edit()
            .putString("userEmail", response?.userInfo?.email)
            .apply()
        // userDisplayName
        prefs.edit()
            .putString("userDisplayName", response?.userInfo?.name)
            .apply()

        // userPhotoUrl
        prefs.edit()
            .putString("userPhotoUrl", response?.userInfo?.picture)
            .apply()
        prefs.edit().putString("SIGN_IN_AS", signIn).apply()
        // Writing null removes any stored REFER_EMAIL.
        prefs.edit().putString("REFER_EMAIL", null).apply()

        Log.e("xyz_login", "Logged in successfully.")
        Log.e("xyz_login", response.toString())
        Log.e("xyz_login", "Token received: ${response?.token != null}")

        // A null response or token removes AUTH_TOKEN, so authToken then returns null.
        prefs.edit().putString("AUTH_TOKEN", response?.token).apply()
    }

    fun getCurrentUserEmail(): String?{
        return  prefs.getString("CURRENT_USER_EMAIL", null)
    }

    /**
     * Reads "TOKEN", a different key from the "AUTH_TOKEN" that sign-in writes.
     */
    fun getToken(): String? {
        return prefs.getString("TOKEN", null)
    }

    fun getInviteLink(): String? {
        return prefs.getString("INVITE_LINK", null)
    }

    fun saveKeyTags(key: String, tags: String){
        prefs.edit().putString(key, tags).apply()
    }

    /** The token saved at sign-in under "AUTH_TOKEN". */
    val authToken: String? get() = prefs.getString("AUTH_TOKEN", null)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
