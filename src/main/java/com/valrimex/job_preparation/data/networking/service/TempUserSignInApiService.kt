/*
 * Coroutine endpoints for account login, bonus and exam-purchase billing, user info and
 * application config, where most return a Retrofit Response but getClaimBonus returns a Call. Both
 * login calls yield a TokenResponse. Every billing call and the user-info fetch reply with the
 * full user account model.
 */
package com.valrimex.job_preparation.data.networking.service

import com.valrimex.job_preparation.data.networking.request.AnonymousLoginRequest
import com.valrimex.job_preparation.data.networking.request.GoogleLoginRequest
import com.valrimex.job_preparation.data.networking.request.PurchaseRequest
import com.valrimex.job_preparation.data.networking.response.ApplicationConfig
import com.valrimex.job_preparation.data.networking.response.TokenResponse
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TempUserSignInApiService {
    @POST("accounts/v1/login/google/")
    suspend fun sendGoogleUserInfo(@Body request: GoogleLoginRequest?): Response<TokenResponse>

    @POST("accounts/v1/login/anonymous/")
    suspend fun sendAnonymousUserInfo(@Body request: AnonymousLoginRequest?): Response<TokenResponse>

    /**
     * The body is a raw OkHttp RequestBody, so the caller sets its content and media type, and
     * getClaimBonus posts to this same path.
     */
    @POST("billing/v1/claim-bonus/")
    suspend fun getClaimBonusReward(@Body body: RequestBody?): Response<UserSignInApiResponse>

    @POST("billing/v1/purchase-exam/")
    suspend fun getExamPurchase(@Body body: RequestBody?): Response<UserSignInApiResponse>

    /**
     * Not a suspend function: the caller executes the Call on its own thread or enqueues it.
     */
    @POST("billing/v1/claim-bonus/")
    fun getClaimBonus(@Body body: RequestBody?): Call<UserSignInApiResponse>

    @GET("accounts/v1/user-info/")
    suspend fun getUserInfoDB(
        @Query("last_modified") lastModified: String?
    ): Response<UserSignInApiResponse>

    @GET("core/v1/application-config/")
    suspend fun fetchApplicationConfig(): Response<ApplicationConfig>

    /**
     * Sends purchase details as a typed PurchaseRequest, unlike purchase-exam, which takes a raw
     * body.
     */
    @POST("billing/v1/purchase/")
    suspend fun sendPurchaseInformation(
        @Body purchaseRequest: PurchaseRequest?
    ): Response<UserSignInApiResponse>
}
