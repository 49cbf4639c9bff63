/*
 * Suspend, Response-returning variants of the question bank endpoints, plus a practice-exam fetch.
 */
package com.valrimex.job_preparation.data.networking.service

import com.valrimex.job_preparation.data.model.pojo.Question
import com.valrimex.job_preparation.data.networking.response.QuestionBankResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TempQuestionBankService {
    @GET("questions/v3/categories/")
    suspend fun getCategoryList(): Response<QuestionBankResponse>

    /**
     * programId is sent as category_id, and a null lastModified drops that query parameter.
     */
    @GET("questions/v3/question-bank/")
    suspend fun getQuestionBankDB(
        @Query("category_id") programId: Int,
        @Query("last_modified") lastModified: String?,
    ): Response<QuestionBankResponse>

    /**
     * Unlike the other paths this one has no trailing slash, and the body is parsed as a bare JSON
     * array of questions.
     */
    @GET("questions/v3/practice-exam")
    suspend fun getPracticeQuestions(
        @Query("category_id") programId: Int,
    ): Response<List<Question>>
}
