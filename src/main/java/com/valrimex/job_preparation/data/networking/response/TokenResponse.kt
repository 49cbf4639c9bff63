/*
 * Pairs a nullable token with the user_info object from one JSON reply.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("token")
    var token: String?,

    @SerializedName("user_info")
    var userInfo: UserSignInApiResponse
)
