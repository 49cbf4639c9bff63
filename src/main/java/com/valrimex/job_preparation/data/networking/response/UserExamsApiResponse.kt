/*
 * Holds exams and questions as two flat lists plus a last_modified string, with Gson binding each
 * to its @SerializedName key.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion

data class UserExamsApiResponse(
    @SerializedName("exams")
    val exams: List<Exam>,

    @SerializedName("questions")
    val questions: List<ProgramsQuestion>,

    @SerializedName("last_modified")
    val last_modified: String
)
