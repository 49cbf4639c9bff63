/*
 * Holds one user's result for one exam, with its statistics, answer sheets, dates and remarks.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Result(
        val id: Int,
        val user: Int,
        val exam: Int,
        val statistics: ResultStatistics,
        val answer_sheet: List<AnswerSheet>,
        val created_date: String,
        val modified_date: String,
        val remarks: String

){
    /**
     * Declared outside the constructor, so the generated equals, hashCode and copy ignore it.
     */
    var exam_data: Exam? = null
}
