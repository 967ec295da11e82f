/*
 * Analytics payload of a track, with every field nullable. Gson writes elapsedPercentage,
 * loadFromRemote and loadingSource as elapsed_percentage, load_from_remote and loading_source, and
 * the other fields under their own names.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsTrackModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("elapsed_percentage")
    var elapsedPercentage: Float? = null,
    @SerializedName("load_from_remote")
    var loadFromRemote: Boolean? = null,
    @SerializedName("loading_source")
    var loadingSource: String? = null
) : AnalyticsBaseModel()
