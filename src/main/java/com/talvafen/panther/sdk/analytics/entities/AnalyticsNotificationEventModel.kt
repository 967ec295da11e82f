package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

/**
 * The notification event model object.
 */
data class AnalyticsNotificationEventModel(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("body")
    var body: String = "",
    @SerializedName("action")
    var action: String = "",
    @SerializedName("access_level")
    var accessLevel: String = "",
    @SerializedName("link_url")
    var linkUrl: String = "",
    @SerializedName("content_item_id")
    var contentItemId: String = "",
) : AnalyticsBaseModel(false)
