/*
 * Request body holding only a list of answers, serialized by Gson under answer_sheet.
 */
package com.valrimex.job_preparation.data.networking.request

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.AnswerSheet

data class PracticeResultSubmitApiRequest(
    @SerializedName("answer_sheet")
    val answerSheet: List<AnswerSheet>
)
