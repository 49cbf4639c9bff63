/*
 * Pairs an exam with an optional result, which may be null.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ProgramResultExtension(val result: Result?,val exam: Exam)
