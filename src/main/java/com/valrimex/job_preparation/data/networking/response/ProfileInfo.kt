/*
 * Gson reads the JSON "tags" array into a list of strings.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

data class ProfileInfo(
    @field:SerializedName("tags")
    var tags: List<String>
)
