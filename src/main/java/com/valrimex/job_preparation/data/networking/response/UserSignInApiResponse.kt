/*
 * Gson model for the user account JSON that the user-info, billing and profile-update endpoints
 * return; @SerializedName binds each constructor property to its JSON key.
 */
package com.valrimex.job_preparation.data.networking.response

import com.google.gson.annotations.SerializedName

data class UserSignInApiResponse(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("username")
    var userName: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("first_name")
    var firstName: String?,
    @SerializedName("last_name")
    var lastName: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("picture")
    var picture: String?,
    @SerializedName("profile")
    var profile: ProfileInfo,
    @SerializedName("billing_profile")
    var billing_profile: BillingProfile,
    @SerializedName("refer_transactions")
    var referTransactions: List<ReferTransaction>,
    @SerializedName("exam_reward_transactions")
    var examRewardTransactions: List<ExamRewardTransaction>,
    @SerializedName("last_modified")
    var last_modified: String,
) {
    var is_moderator: Boolean=false
}
