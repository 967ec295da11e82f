/*
 * Carries a playlist's nullable id, label and mode for analytics, serialised by Gson under the
 * annotated keys.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsPlaylistModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("mode")
    var mode: String? = null
) : AnalyticsBaseModel()
