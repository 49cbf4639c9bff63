/*
 * Reads and writes the user's sign-in data in the optional local database, using the user id kept
 * in preferences for lookups and pairing saved responses with their last-modified value.
 */
package app.data.source.local

import app.prefs.AppPreferences
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.model.pojo.DBInfo
import com.valrimex.job_preparation.data.networking.response.BillingProfile
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

class ProfileLocalSource (private val appSharedPref: AppPreferences,private val database: AppDatabase?)  {
    /**
     * Yields null when the database or its user DAO is missing; otherwise it returns the DAO's
     * result for the stored user id.
     */
    suspend fun getBillingProfile() : BillingProfile? =
        database?. getUserSignInDao()?. let {
            val id: Int = appSharedPref.getUserId()
            it.getBillingProfile(id)
        }

    suspend fun saveUserInfo(response: UserSignInApiResponse) {
        val url = "accounts/v1/user-info/"
        database?.getUserSignInDao()?.let {
            it.insert(response)
        }
        // Runs even when the user DAO is absent, so the info record can be stored without the
        // user row.
        database?.getDbInfoDao()?.insertDbInfo(
            DBInfo(
                url,
                response.last_modified
            )
        )
    }
}
