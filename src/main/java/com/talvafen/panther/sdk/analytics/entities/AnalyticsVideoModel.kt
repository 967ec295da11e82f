/*
 * Analytics payload for a video, whose nullable fields Gson writes under snake_case keys; it
 * passes false to the AnalyticsBaseModel constructor.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsVideoModel(
    @SerializedName("video_id") var videoId: Int? = null,
    @SerializedName("video_link") var videoLink: String? = null,
    @SerializedName("video_label") var videoLabel: String? = null,
) : AnalyticsBaseModel(false)
