/*
 * Gson decodes one reward transaction: id, category, type, amount and created and modified dates,
 * which stay raw strings.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON "extra" object becomes a nested RewardExtra, exposed as rewardExtra.
 */
data class ExamRewardTransaction(
    @field:SerializedName("id")
    var id: Int,
    @field:SerializedName("extra")
    var rewardExtra: RewardExtra,
    @field:SerializedName("category")
    var category: String,
    @field:SerializedName("type")
    var type: String,
    @field:SerializedName("amount")
    var amount: Int,
    @field:SerializedName("created_date")
    var createdDate: String,
    @field:SerializedName("modified_date")
    var modifiedDate: String
)
