/*
 * Analytics payload of a tab: its name and numeric position, both nullable, which Gson writes as
 * name and position.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsTabModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("position")
    var position: Int? = null
) : AnalyticsBaseModel()
