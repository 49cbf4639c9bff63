/*
 * Holds one exam's data from its constructor properties, plus three flags that are set after
 * construction.
 */
package com.valrimex.job_preparation.data.model.pojo

data class Exam(
    val id:Int,
    val program:Int,
    val title:String,
    val description:String,
    val image:String?,
    var state:String,
    val start_time:String,
    val end_time:String,
    val duration:String,
    val total_marks:Int,
    val total_questions:Int,
    val syllabus:String,
    val config:Config,
    val statistics:ExamStatistics,
    val cost:Int,
    val questions:List<Int>,
    val created_date:String,
    val modified_date:String,

    val solution_visibility:String?,
    val enrollment_visibility:String?,
    val standing_visibility:String?,
    val result_visibility:String?
) {
    /**
     * These body properties are left out of the data class's equals, hashCode, toString and copy,
     * so they never affect equality.
     */
    var participated = false

    var programImage:String? = null
    var purchased = false
}
