package com.talvafen.analytics.sdk.entities

import com.google.gson.annotations.SerializedName

/** The device and user context sent with every event. */
data class AnalyticsEnvironmentModel(
    @SerializedName("client") var client: Client? = null,
    @SerializedName("screen") var screen: Screen? = null,
    @SerializedName("user") var user: User? = null,
) : AnalyticsBaseModel()
