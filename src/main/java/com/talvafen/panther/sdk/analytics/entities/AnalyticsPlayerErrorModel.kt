/*
 * Analytics payload of a player error: a message and a numeric code, which Gson writes as
 * error_message and error_code. Both may be null.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsPlayerErrorModel(
    @SerializedName("error_message")
    var errorMessage: String? = null,
    @SerializedName("error_code")
    var errorCode: Int? = null
) : AnalyticsBaseModel()
