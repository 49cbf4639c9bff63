/*
 * Holds one answer choice, whether it is correct, and its explanation.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Option(
    val option: String,
    val is_correct: Boolean,
    val explanation:String
)
