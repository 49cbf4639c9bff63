/*
 * Gson reads the billing state: whether the daily bonus was claimed (key "claimed_daily_bonus"),
 * the coin balance and purchased exam ids.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

data class BillingProfile(
    @field: SerializedName("claimed_daily_bonus")
    var daily_bonus: Boolean,
    @field: SerializedName("coins")
    var coins: Int,
    @field:SerializedName("purchased_exams")
    var purchased_exams: List<Int>,
)
