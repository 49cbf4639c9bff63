/*
 * One answer choice for a question, with its correctness and explanation.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ProgramsQuestionOption (
    val option: String,
    val is_correct: Boolean,
    val explanation: String
)
