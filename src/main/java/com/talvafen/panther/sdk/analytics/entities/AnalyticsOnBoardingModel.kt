/*
 * Analytics payload of an onboarding step: its number and label, both nullable, written by Gson
 * under those names.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsOnBoardingModel(
    @SerializedName("step")
    var step: Int? = null,
    @SerializedName("label")
    var label: String? = null
) : AnalyticsBaseModel()
