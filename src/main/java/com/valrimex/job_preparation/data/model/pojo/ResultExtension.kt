/*
 * Pairs an Exam with a Result, where only the result can be reassigned.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ResultExtension(
        val exams: Exam,
        var result: Result
)
