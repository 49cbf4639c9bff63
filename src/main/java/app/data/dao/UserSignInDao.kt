package app.data.dao

import com.valrimex.job_preparation.data.networking.response.BillingProfile
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse

/**
 * Reads and writes the UserSignInApiResponse table.
 */
interface UserSignInDao {
    /**
     * Callers treat null as having no billing profile, and ExamByIdFetch then marks the exam not
     * purchased.
     */
    suspend fun getBillingProfile(id: Int): BillingProfile?

    suspend fun getUserSignIn(id: Int): UserSignInApiResponse?

    /** Returns the row id. */
    suspend fun insert(response: UserSignInApiResponse): Long

    suspend fun deleteAll()

    suspend fun clear()
}
