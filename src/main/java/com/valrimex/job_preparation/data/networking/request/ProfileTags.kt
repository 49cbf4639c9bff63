/*
 * Holds the tag strings that Gson writes as a tags array.
 */
package com.valrimex.job_preparation.data.networking.request

import com.google.gson.annotations.SerializedName

 data class ProfileTags (

     @SerializedName("tags")
     var tags: List<String>,

)
