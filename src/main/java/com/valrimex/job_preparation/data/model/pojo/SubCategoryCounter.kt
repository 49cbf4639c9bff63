/*
 * Pairs a nullable parent value with a total count of subcategories.
 */
package com.valrimex.job_preparation.data.model.pojo

data class SubCategoryCounter(val parent: Int?, val totalSubCategories: Int)
