/*
 * Nests ProfileTags so the JSON reads {"profile":{"tags":[...]}}.
 */
package com.valrimex.job_preparation.data.networking.request

import com.google.gson.annotations.SerializedName

data class ProfileApiRequest(
    @SerializedName("profile")
    var profile: ProfileTags

)
