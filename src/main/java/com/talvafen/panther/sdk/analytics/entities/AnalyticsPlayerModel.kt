/*
 * Analytics payload with two nullable strings, type and extension, which Gson writes under those
 * same keys.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsPlayerModel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("extension")
    var extension: String? = null
) : AnalyticsBaseModel()
