/*
 * Analytics payload with a nullable numeric id and label, which Gson writes under the keys id and
 * label.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsPersonModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("label")
    var label: String? = null
) : AnalyticsBaseModel()
