/*
 * Groups an exam's cut mark, examinee counts and ranked standings.
 */
package com.valrimex.job_preparation.data.model.pojo

data class ExamStatistics(
    val cut_mark:Float,
    val total_examinees:Int,
    val passed_examinees:Int,
    val standings:List<Standing>
)
