/*
 * Gson decodes a user record: numeric id, username, full name, first and last names, and a picture
 * string.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

/**
 * Each snake_case key maps to its camelCase property through the SerializedName on the backing
 * field.
 */
data class JoinedUser(
    @field:SerializedName("id")
    var id: Int,
    @field:SerializedName("username")
    var userName: String,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("first_name")
    var firstName: String,
    @field:SerializedName("last_name")
    var lastName: String,
    @field:SerializedName("picture")
    var picture: String
)
