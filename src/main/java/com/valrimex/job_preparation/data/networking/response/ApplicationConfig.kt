/*
 * Gson fills this with the JSON "constants" array as RemoteConfig entries; because the one
 * parameter has a default, Kotlin emits a no-arg constructor, so a missing key leaves an empty
 * list.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName
import com.valrimex.job_preparation.data.model.pojo.RemoteConfig

data class ApplicationConfig (
    @field:SerializedName("constants")
    var constants: List<RemoteConfig> = emptyList()
)
