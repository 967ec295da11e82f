/*
 * Carries the network's effective type, written under the JSON key effective_type.
 */
package com.talvafen.analytics.sdk.entities

import com.google.gson.annotations.SerializedName

data class NetworkInformation(
    @SerializedName("effective_type")
    var effectiveType: String? = null
) : AnalyticsBaseModel()
