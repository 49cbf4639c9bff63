/*
 * Summarises one result as a position, correct and incorrect answer counts, marks and a grade.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ResultStatistics(
        val position: Int,
        val correct_answers: Int,
        val incorrect_answers: Int,
        val marks: Float,
        val grade: String
)
