/*
 * Models one question with its options, statistics, tags and vote counts.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ProgramsQuestion (
    val id: Int,
    val options: List<ProgramsQuestionOption>,
    val statistics: ProgramsQuestionStatistics,
    val tags: List<String>,
    val question: String,
    val image: String?,
    val level: Int,
    val up_votes: Int,
    val down_votes: Int,
    val created_date: String,
    val modified_date: String,
    val category: Int,
    val is_bookmarked: String?
){
    /**
     * Body properties such as this one and isBookmark are left out of equals, hashCode, toString
     * and copy, so a copy starts them at null.
     */
    var questionType: String? = null
    var isBookmark: String? = null
}
