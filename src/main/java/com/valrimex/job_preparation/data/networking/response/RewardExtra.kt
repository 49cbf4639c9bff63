/*
 * Maps reward JSON keys exam_id and exam_title onto the shorter properties id and title.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

data class RewardExtra(
    @SerializedName("exam_id")
    var id: Int,

    @SerializedName("exam_title")
    var title: String,

    @SerializedName("position")
    var position: Int
)
