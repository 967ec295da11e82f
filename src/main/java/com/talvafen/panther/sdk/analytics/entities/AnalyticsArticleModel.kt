package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

/**
 * The analytic article model object.
 */
data class AnalyticsArticleModel(
    @SerializedName("article_id")
    var article_id: Int? = null,
    @SerializedName("article_label")
    var article_label: String? = null,
    @SerializedName("article_link")
    var article_link: String? = null,
    /*
     * Any string is accepted as content type.
     */
    @SerializedName("content_type")
    var contentType: String? = null
) : AnalyticsBaseModel(false)
