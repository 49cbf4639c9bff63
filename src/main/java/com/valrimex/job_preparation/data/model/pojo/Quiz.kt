/*
 * Describes one quiz: categories, question ids, exam type, total time and owner.
 */
package com.valrimex.job_preparation.data.model.pojo

import java.util.Date

data class Quiz(
    var rootCat : Int,
    var categoryIds : List<Int>,
    var questionIds : List<Int>,
    var examType : Int,
    var totalTime : Long,
    var created_time: Date,
    var userId: Int
) {
    /**
     * Declared outside the constructor, so equality ignores id and copy() resets it to 0.
     */
    var id : Int = 0
}
