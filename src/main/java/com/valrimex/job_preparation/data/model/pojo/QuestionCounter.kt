/*
 * Pairs a nullable category id with its total question count.
 */
package com.valrimex.job_preparation.data.model.pojo

data class QuestionCounter(
    val category: Int?,
    val totalQuestions: Int
)
