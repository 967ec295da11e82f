package com.talvafen.analytics.sdk.entities

import com.google.gson.annotations.SerializedName

/** The body posted to the analytics service: one event. */
data class BALAnalyticsData(@SerializedName("event") val event: AnalyticsEventModel)
