/*
 * Holds a Category with three counters that start at zero and are not computed here. Callers set
 * each counter through the one-argument overload and read it through the no-argument function of
 * the same name.
 */
package com.valrimex.job_preparation.data.model.data_structure

import com.valrimex.job_preparation.data.model.pojo.Category

class StudyCategoryContainer(
    val category: Category
) {
    private var totalQuestion: Int = 0
    private var totalSolvedQuestion: Int = 0
    private var totalSubCategory: Int = 0

    fun totalQuestion(): Int {
        return totalQuestion
    }

    fun totalSolvedQuestion(): Int {
        return totalSolvedQuestion
    }

    fun totalSubCategory(): Int {
        return totalSubCategory
    }

    fun totalQuestion(totalQuestion: Int) {
        this.totalQuestion = totalQuestion
    }

    fun totalSolvedQuestion(totalSolvedQuestion: Int) {
        this.totalSolvedQuestion = totalSolvedQuestion
    }

    fun totalSubCategory(totalSubCategory: Int) {
        this.totalSubCategory = totalSubCategory
    }
}
