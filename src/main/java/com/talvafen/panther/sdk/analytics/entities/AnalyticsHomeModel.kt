/*
 * Analytics payload naming a screen; Gson writes screenId and screenName under the keys screen_id
 * and screen_name.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsHomeModel(
    @SerializedName("screen_id")
    var screenId: Int? = null,
    @SerializedName("screen_name")
    var screenName: String? = null
) : AnalyticsBaseModel()
