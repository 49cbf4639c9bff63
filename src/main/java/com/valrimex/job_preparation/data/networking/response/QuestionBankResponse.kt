/*
 * Holds a question bank reply whose JSON keys match the property names, as no @SerializedName is
 * given.
 */
package com.valrimex.job_preparation.data.networking.response

import com.valrimex.job_preparation.data.model.pojo.Category
import com.valrimex.job_preparation.data.model.pojo.Question

data class QuestionBankResponse(
    val categories: List<Category>,
    val questions: List<Question>,
    val success: Boolean,
    val last_modified: String
)
