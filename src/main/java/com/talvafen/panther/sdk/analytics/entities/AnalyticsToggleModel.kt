/*
 * Analytics payload of one nullable switch state, which Gson writes under the key is_on.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsToggleModel(
    @SerializedName("is_on")
    var isOn: Boolean? = null
) : AnalyticsBaseModel()
