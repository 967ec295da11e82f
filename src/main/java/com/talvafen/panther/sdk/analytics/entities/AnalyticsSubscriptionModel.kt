/*
 * Records a subscription's tier and price as nullable strings, passing false to its base like the
 * question model.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsSubscriptionModel(
    @SerializedName("subscription_tier")
    var subscriptionTier: String? = null,
    @SerializedName("price")
    var price: String? = null
) : AnalyticsBaseModel(false)
