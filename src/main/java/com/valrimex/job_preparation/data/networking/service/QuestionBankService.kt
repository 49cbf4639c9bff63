/*
 * Call-based Retrofit endpoints that list question categories and download a category's question
 * bank, both parsed as QuestionBankResponse.
 */
package com.valrimex.job_preparation.data.networking.service

import com.valrimex.job_preparation.data.networking.response.QuestionBankResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface QuestionBankService {

    @GET("questions/v3/categories/")
    fun getCategoryList(): Call<QuestionBankResponse>

    /**
     * The Kotlin parameter is named programId but is sent as category_id.
     */
    @GET("questions/v3/question-bank/")
    fun getQuestionBankDB(
        @Query("category_id") programId: Int,
        @Query("last_modified") lastModified: String,
    ): Call<QuestionBankResponse>
}
