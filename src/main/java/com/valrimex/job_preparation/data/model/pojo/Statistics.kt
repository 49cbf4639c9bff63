/*
 * Holds counts of total appearances and of correct and incorrect responses.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Statistics(
        val total_appearances: Int,
        val correct_responses: Int,
        val incorrect_responses: Int
)
