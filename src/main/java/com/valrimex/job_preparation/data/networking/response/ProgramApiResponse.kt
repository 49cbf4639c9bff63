/*
 * Gson maps this JSON body onto lists of programs, exams, questions and results, one property per
 * @SerializedName key.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.Program
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion
import com.valrimex.job_preparation.data.model.pojo.Result

/**
 * The last_modified string arrives once beside all four lists and is kept unparsed as text.
 */
data class ProgramApiResponse(
    @SerializedName("programs")
    val programs: List<Program>,

    @SerializedName("exams")
    val exams: List<Exam>,

    @SerializedName("questions")
    val questions: List<ProgramsQuestion>,

    @SerializedName("results")
    val results: List<Result>,

    @SerializedName("last_modified")
    val last_modified: String
)
