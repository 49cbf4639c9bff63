/*
 * Google login body for Gson; authCode is serialized as auth_code, refererEmail as referer.
 */
package com.valrimex.job_preparation.data.networking.request

import com.google.gson.annotations.SerializedName

data class GoogleLoginRequest(
    @SerializedName("auth_code")
    var authCode: String?,
    @SerializedName("referer")
    var refererEmail: String?,
    var token: String?
)
