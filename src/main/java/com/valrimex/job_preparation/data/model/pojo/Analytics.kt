/*
 * Holds one user's attempts, score and accuracy for a category, with an optional parent category.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Analytics(
    val category: Int,
    val user: Int,
    val category_title: String,
    val category_parent: Int?,
    val attempts: Int,
    val score: Float,
    val accuracy: Float,
)
