/*
 * Holds one scored practice attempt: its totals, statistics and per-question answer sheet, with
 * timestamps kept as strings.
 */
package com.valrimex.job_preparation.data.model.pojo

data class PracticeResult(
    val id: Int,
    val remarks: String,
    val total_questions: Int,
    val total_marks: Int,
    val statistics: ResultStatistics,
    val answer_sheet: List<AnswerSheet>,
    val created_date: String,
    val modified_date: String
)
