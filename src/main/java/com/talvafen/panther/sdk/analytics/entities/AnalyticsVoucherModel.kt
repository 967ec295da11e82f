/*
 * Analytics payload for a voucher with a nullable id and label written by Gson, built on the
 * AnalyticsBaseModel default constructor.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsVoucherModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("label") var label: String? = null,
) : AnalyticsBaseModel()
