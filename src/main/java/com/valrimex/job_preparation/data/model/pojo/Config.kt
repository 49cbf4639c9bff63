/*
 * Flags whether negative marking is enabled and holds its marks value.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Config(
    val negative_marking_enabled: Boolean,
    val negative_marks: Int
)
