/*
 * Analytics payload with a nullable numeric id and title, which Gson writes under the keys id and
 * title.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsPDFModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null
) : AnalyticsBaseModel()
