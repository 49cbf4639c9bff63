/*
 * Gson decodes the JSON "joined_user" object into a JoinedUser.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

data class Extra(
    @field:SerializedName("joined_user")
    var joinedUser: JoinedUser
)
