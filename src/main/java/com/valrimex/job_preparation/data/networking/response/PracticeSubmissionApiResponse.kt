/*
 * Gson decodes a list of PracticeResult submissions alongside a last_modified string from the
 * server.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.PracticeResult

data class PracticeSubmissionApiResponse (
    @field:SerializedName("submissions")
    val submissions: List<PracticeResult>,

    @field:SerializedName("last_modified")
    val last_modified: String
)
