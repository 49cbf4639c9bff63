/*
 * Wraps a list of analytics entries and a last_modified string that Gson parses from the analytics
 * reply.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.Analytics

data class UserAnalyticsApiResponse(
    @SerializedName("analytics")
    val analytics: List<Analytics>,

    @SerializedName("last_modified")
    val last_modified: String
)
