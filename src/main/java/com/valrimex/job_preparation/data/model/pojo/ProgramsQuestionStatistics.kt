/*
 * Holds three integer counts: total appearances, correct responses and incorrect responses.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ProgramsQuestionStatistics(
    val total_appearances: Int,
    val correct_responses: Int,
    val incorrect_responses: Int
)
