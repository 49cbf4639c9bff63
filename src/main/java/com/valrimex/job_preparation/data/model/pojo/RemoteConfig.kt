/*
 * Gson reads and writes this key and value under those JSON names; both may be null.
 */
package com.valrimex.job_preparation.data.model.pojo

import com.google.gson.annotations.SerializedName

data class RemoteConfig(
    @SerializedName("key")   var key: String?,
    @SerializedName("value") var value: String?
)
