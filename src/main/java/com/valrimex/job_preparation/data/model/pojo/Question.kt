/*
 * Carries one question with its options, statistics, tags, votes and dates.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Question(
    val id: Int,
    val options: List<Option>,
    val statistics: Statistics,
    val tags: List<String>,
    val question: String,
    val image: String?,
    val level: Int,
    val up_votes: Int,
    val down_votes: Int,
    val created_date: String,
    val modified_date: String,
    val category: Int,
    var is_bookmarked: String?
) {
    /**
     * Body properties like this and questionType are left out of equals, hashCode, toString and
     * copy, so a copy resets them to null.
     */
    var isBookmark: String? = null
    var questionType: String? = null
}
