package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

/**
 * The Data object to model an ads
 */
data class AnalyticsAdsModel(
    @SerializedName("origin")
    var origin: String? = null,
    @SerializedName("type")
    var type: String? = null
) : AnalyticsBaseModel()
