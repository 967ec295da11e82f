/*
 * Gson model holding a contest's optional color string from the color field.
 */
package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName

data class ContestConfig(
    @SerializedName("color")
    var color: String? = null,
)
