/*
 * Retrofit endpoints that fetch live and archived exams and post exam results; each returns a Call
 * that the caller must execute or enqueue, and paths are relative to the Retrofit base URL.
 */
package com.valrimex.job_preparation.data.networking.service

import com.valrimex.job_preparation.data.model.pojo.Result
import com.valrimex.job_preparation.data.networking.request.ResultSubmitApiRequest
import com.valrimex.job_preparation.data.networking.response.ArchiveApiResponse
import com.valrimex.job_preparation.data.networking.response.ProgramApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProgramApiService {
    @GET("exam/v3/live-exams/")
    fun getProgramDB(
        @Query("last_modified") lastModified: String,
    ): Call<ProgramApiResponse>

    /**
     * Archived exams are requested per program id, and last_modified is non-null here, so it is
     * always sent as a query value.
     */
    @GET("exam/v3/archived-exams/")
    fun getArchiveDB(
        @Query("program_id") programId: Int,
        @Query("last_modified") lastModified: String,
    ): Call<ArchiveApiResponse>

    @POST("exam/v3/submit-result/")
    fun resultSubmit(@Body request: ResultSubmitApiRequest): Call<Result>
}
