/*
 * Analytics payload holding one nullable integer, time, which Gson writes under the key time.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsSleepTimerModel(
    @SerializedName("time")
    var time: Int? = null
) : AnalyticsBaseModel()
