/*
 * Holds one stored quiz result with right, wrong and unanswered counts; title and time may be
 * null.
 */
package com.valrimex.job_preparation.data.model.pojo

data class MyQuizRes(
    val quizId: Int,
    val quiztype: Int,
    val title: String?,
    val total_right: Int,
    val total_wrong: Int,
    val total_not_ans: Int,
    val created_time: String?
)
