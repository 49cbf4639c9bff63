/*
 * Coroutine versions of the exam and question endpoints, where each suspend function returns a
 * Retrofit Response. The caller reads the status code and body itself rather than getting an
 * exception on an HTTP error status. Besides the exam feeds and result submission, the interface
 * covers practice submissions, analytics, the user's exams and a profile update.
 */
package com.valrimex.job_preparation.data.networking.service

import com.valrimex.job_preparation.data.model.pojo.PracticeResult
import com.valrimex.job_preparation.data.model.pojo.Result
import com.valrimex.job_preparation.data.networking.request.PracticeResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.request.ProfileApiRequest
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.response.ArchiveApiResponse
import com.valrimex.job_preparation.data.networking.response.PracticeSubmissionApiResponse
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse
import com.valrimex.job_preparation.data.networking.response.UserAnalyticsApiResponse
import com.valrimex.job_preparation.data.networking.response.UserExamsApiResponse
import com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface TempProgramApiService {
    @GET("exam/v3/live-exams/")
    suspend fun getProgramDB(
        @Query("last_modified") lastModified: String?
    ): Response<ProgramApiResponse>

    @GET("exam/v3/archived-exams/")
    suspend fun getArchiveDB(
        @Query("program_id") programId: Int,
        @Query("last_modified") lastModified: String?,
    ): Response<ArchiveApiResponse>
    @POST("exam/v3/submit-result/")
    suspend fun resultSubmit(@Body request: ResultSubmitApiRequest): Response<Result>

    /**
     * Practice results go to the questions path and come back as a PracticeResult, separate from
     * exam results.
     */
    @POST("questions/v3/practice-submit/")
    suspend fun practiceResultSubmit(@Body request: PracticeResultSubmitApiRequest): Response<PracticeResult>

    @GET("questions/v3/practice-submissions/")
    suspend fun getPracticeSubmissions(
        @Query("last_modified") lastModified: String?
    ): Response<PracticeSubmissionApiResponse>

    @GET("questions/v3/analytics/")
    suspend fun getAnalytics(
        @Query("last_modified") lastModified: String?
    ): Response<UserAnalyticsApiResponse>

    @GET("exam/v3/user-exams/")
    suspend fun getUserExamDB(
        @Query("last_modified") lastModified: String?
    ): Response<UserExamsApiResponse>

    /**
     * A PATCH of the profile fields in ProfileApiRequest, whose reply is parsed as the full user
     * account model.
     */
    @PATCH("accounts/v1/user-info/")
    suspend fun getTagsSendingResponse(@Body request: ProfileApiRequest): Response<UserSignInApiResponse>
}
