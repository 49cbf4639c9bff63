/*
 * Carries a single list of integers in the field right_ans.
 */
package com.valrimex.job_preparation.data.model.pojo

data class SolvedQId(
        val right_ans: List<Int>
)
