/*
 * Describes one program as plain text fields; only the image may be null, and timestamps stay
 * unparsed strings.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Program(
    val id: Int,
    val title: String,
    val description: String,
    val image: String?,
    val notice: String,
    val syllabus: String,
    val created_date: String,
    val modified_date: String
)
