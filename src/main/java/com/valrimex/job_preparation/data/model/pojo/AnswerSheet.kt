/*
 * Pairs a question number with a list of integer answers.
 */
package com.valrimex.job_preparation.data.model.pojo

data class AnswerSheet(
    val question: Int,
    val answers: List<Int>
)
