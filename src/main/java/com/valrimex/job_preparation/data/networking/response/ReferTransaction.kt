/*
 * Maps one referral transaction from JSON, renaming snake_case keys like created_date to camelCase
 * properties.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

/**
 * All properties are vars, so parsed records can be edited in place.
 */
data class ReferTransaction(
    @SerializedName("id")
    var id: Int,

    @SerializedName("extra")
    var extra: Extra,

    @SerializedName("category")
    var category: String,

    @SerializedName("type")
    var type: String,

    @SerializedName("amount")
    var amount: Int,

    @SerializedName("created_date")
    var createdDate: String,

    @SerializedName("modified_date")
    var modifiedDate: String
)
