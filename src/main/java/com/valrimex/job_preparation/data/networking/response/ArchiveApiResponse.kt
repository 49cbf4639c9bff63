/*
 * Gson decodes one archive payload into exams, program questions and a last_modified string, kept
 * exactly as the server sends it.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.Exam
import com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion

/**
 * No parameter has a default, so Gson builds this without calling the constructor, and an absent
 * key leaves that field null.
 */
data class ArchiveApiResponse (
    @field:SerializedName("exams")
    val exams: List<Exam>,

    @field:SerializedName("questions")
    val questions: List<ProgramsQuestion>,

    @field:SerializedName("last_modified")
    val last_modified: String
)
