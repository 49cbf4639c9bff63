/*
 * Records a user's quiz outcome as lists of ids: right, unanswered and wrong.
 */
package com.valrimex.job_preparation.data.model.pojo

data class QuizResult(
    val userId: Int,
    val quizId : Int,
    val right_ans: List<Int>,
    val not_ans: List<Int>,
    val wrong_ans_ques: List<Int>,
    val examId: Int
) {
    /**
     * Not in equals or copy, so copies get id 0.
     */
    var id : Int = 0
}
