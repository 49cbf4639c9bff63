/*
 * Joins an Exam with its result, which is null when absent.
 */
package com.valrimex.job_preparation.data.model.pojo

data class QuizResultExtension(
    val result: QuizResult?,
    val exam: Exam
)
