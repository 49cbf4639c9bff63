/*
 * One standing entry with a name, marks, a reward and an image that may be null.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Standing(
        val name: String,
        val marks: Float,
        val reward: Int,
        val image: String?
)
