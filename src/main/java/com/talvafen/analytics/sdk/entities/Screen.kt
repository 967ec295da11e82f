/*
 * Screen size and orientation; unset width and height flatten as 0, while a null orientation is
 * left out.
 */
package com.talvafen.analytics.sdk.entities

import com.google.gson.annotations.SerializedName

data class Screen(
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0,
    @SerializedName("orientation") var orientation: String? = null,
) : AnalyticsBaseModel()
