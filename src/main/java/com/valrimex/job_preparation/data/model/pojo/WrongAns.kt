/*
 * Pairs a question id with a list of option indexes.
 */
package com.valrimex.job_preparation.data.model.pojo

data class WrongAns(
        val quesId: Int,
        val optionIndex: List<Int>
)
