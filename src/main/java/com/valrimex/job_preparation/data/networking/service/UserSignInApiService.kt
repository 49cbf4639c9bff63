/*
 * Call-based account endpoints for Google and anonymous login, bonus claims, exam purchase, user
 * info and application config, where the caller must execute or enqueue each Call.
 */
package com.valrimex.job_preparation.data.networking.service

import com.valrimex.job_preparation.data.networking.request.AnonymousLoginRequest
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import com.valrimex.job_preparation.data.networking.response.ApplicationConfig
import com.valrimex.job_preparation.data.networking.response.TokenResponse
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserSignInApiService {

    /**
     * Login replies are parsed as TokenResponse rather than the user model, and the request body
     * may be null.
     */
    @POST("accounts/v1/login/google/")
    fun sendGoogleUserInfo(@Body request: GoogleLoginRequest?): Call<TokenResponse>

    @POST("accounts/v1/login/anonymous/")
    fun sendAnonymousUserInfo(@Body request: AnonymousLoginRequest?): Call<TokenResponse>

    /**
     * getRewardedBonus and getClaimBonus are declared identically and post to the same claim-bonus
     * path.
     */
    @POST("billing/v1/claim-bonus/")
    fun getRewardedBonus(@Body body: RequestBody?): Call<UserSignInApiResponse>

    @POST("billing/v1/purchase-exam/")
    fun getExamPurchase(@Body body: RequestBody?): Call<UserSignInApiResponse>

    @POST("billing/v1/claim-bonus/")
    fun getClaimBonus(@Body body: RequestBody?): Call<UserSignInApiResponse>

    /**
     * lastModified is non-null here, so the query parameter is always sent.
     */
    @GET("accounts/v1/user-info/")
    fun getUserInfoDB(
        @Query("last_modified") lastModified: String
    ): Call<UserSignInApiResponse>

    @GET("core/v1/application-config/")
    fun fetchApplicationConfig(): Call<ApplicationConfig>
}
