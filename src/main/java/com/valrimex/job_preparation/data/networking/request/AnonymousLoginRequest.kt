/*
 * Anonymous login body for Gson; authCode is serialized as device_id, refererEmail as referer.
 */
package com.valrimex.job_preparation.data.networking.request

import com.google.gson.annotations.SerializedName

data class AnonymousLoginRequest(
    @SerializedName("device_id")
    var authCode: String?,
    @SerializedName("referer")
    var refererEmail: String?,
    var token: String?
)
