/*
 * Gson body pairing an exam id, sent under the key exam, with its answers under answer_sheet.
 */
package com.valrimex.job_preparation.data.networking.request

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet

data class ResultSubmitApiRequest(
    @SerializedName("exam")
    val examId: Int,

    @SerializedName("answer_sheet")
    val answerSheet: List<AnswerSheet>
)
