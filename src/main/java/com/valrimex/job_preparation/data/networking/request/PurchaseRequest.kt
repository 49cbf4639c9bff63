/*
 * Purchase body of three non-null strings sent as package_name, product_id and purchase_token.
 */
package com.valrimex.job_preparation.data.networking.request

import com.google.gson.annotations.SerializedName

class PurchaseRequest(
    @SerializedName("package_name")
    var packageName: String,

    @SerializedName("product_id")
    var productId: String,

    @SerializedName("purchase_token")
    var purchaseToken: String
)
