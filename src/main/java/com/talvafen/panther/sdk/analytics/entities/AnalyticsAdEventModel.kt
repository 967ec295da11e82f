package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

/**
 * The analytic ad model object.
 */
data class AnalyticsAdEventModel(
    @SerializedName("ad_type")
    var adType: String? = null,
    @SerializedName("ad_provider")
    var adProvider: String? = null,
    @SerializedName("placement")
    var placement: String? = null,
    @SerializedName("placement_id")
    var placementId: String? = null,
    @SerializedName("ad_provider_id")
    var adProviderId: String? = null,
    @SerializedName("screen_name")
    var screenName: String? = null,
    @SerializedName("predicted_ecpm")
    var predictedEcpm: Double? = null,
) : AnalyticsBaseModel(false)
